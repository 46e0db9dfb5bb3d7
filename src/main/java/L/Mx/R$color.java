package L.Mx;

/**
 * Every field here is filled by a method call during class initialization, so none is a
 * compile-time constant. Callers read the value at run time instead of inlining it, and these
 * fields cannot serve as switch case labels or annotation values.
 */
public final class R$color {
	/**
	 * All 35 calls run in textual order the first time the class is used. No field reads another,
	 * so reordering lines is harmless. If one call throws, the whole class fails to initialize.
	 */
	public static final int address = ResourceIdDecoder.decode(2138100486);
	public static final int alert = ResourceIdDecoder.decode(2138100500);
	public static final int daemon_bad = ResourceIdDecoder.decode(2138100509);
	public static final int daemon_root = ResourceIdDecoder.decode(2138100511);
	public static final int daemon_user = ResourceIdDecoder.decode(2138100510);
	public static final int daemon_vroot = ResourceIdDecoder.decode(2138100505);
	public static final int daemon_wait = ResourceIdDecoder.decode(2138100508);
	public static final int file_lasm = ResourceIdDecoder.decode(2138100519);
	public static final int file_lua = ResourceIdDecoder.decode(2138100517);
	public static final int file_txt = ResourceIdDecoder.decode(2138100516);
	public static final int key_background_lxx_dark = ResourceIdDecoder.decode(2138100484);
	public static final int key_background_pressed_lxx_dark = ResourceIdDecoder.decode(2138100487);
	public static final int key_text_color_lxx_dark = ResourceIdDecoder.decode(2138100485);
	public static final int pointer_executable = ResourceIdDecoder.decode(2138100491);
	public static final int pointer_executable_writable = ResourceIdDecoder.decode(2138100488);
	public static final int pointer_readable = ResourceIdDecoder.decode(2138100501);
	public static final int pointer_unknown = ResourceIdDecoder.decode(2138100489);
	public static final int pointer_writable = ResourceIdDecoder.decode(2138100490);
	public static final int process_name = ResourceIdDecoder.decode(2138100507);
	public static final int process_pid = ResourceIdDecoder.decode(2138100504);
	public static final int process_size = ResourceIdDecoder.decode(2138100506);
	public static final int region_bad = ResourceIdDecoder.decode(2138100502);
	public static final int region_code = ResourceIdDecoder.decode(2138100497);
	public static final int region_good = ResourceIdDecoder.decode(2138100503);
	public static final int region_other = ResourceIdDecoder.decode(2138100499);
	public static final int region_slow = ResourceIdDecoder.decode(2138100498);
	public static final int region_system_code = ResourceIdDecoder.decode(2138100496);
	public static final int type_byte = ResourceIdDecoder.decode(2138100480);
	public static final int type_double = ResourceIdDecoder.decode(2138100494);
	public static final int type_dword = ResourceIdDecoder.decode(2138100482);
	public static final int type_float = ResourceIdDecoder.decode(2138100495);
	public static final int type_qword = ResourceIdDecoder.decode(2138100493);
	public static final int type_unknown = ResourceIdDecoder.decode(2138100481);
	public static final int type_word = ResourceIdDecoder.decode(2138100483);
	public static final int type_xor = ResourceIdDecoder.decode(2138100492);
}
