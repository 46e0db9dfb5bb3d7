package L.Mx;

/**
 * Same rule as the other tables: four values, set once on first use.
 */
public final class R$dimen {
	public static final int button_text_size = ResourceIdDecoder.decode(2138231557);
	public static final int checkbox_item_width = ResourceIdDecoder.decode(2138231558);
	public static final int key_height = ResourceIdDecoder.decode(2138231559);
	public static final int key_width = ResourceIdDecoder.decode(2138231556);
}
