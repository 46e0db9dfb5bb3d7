package L.Mx;

/**
 * All 107 values come from calls made in the static initializer. It runs once, on the first active
 * use of this class, in the order written. Because these are not constant expressions, code
 * elsewhere reads them at run time and cannot use them as case labels, so a switch over these
 * values has to be written as an if chain.
 */
public final class R$drawable {
	/**
	 * A throw from any single call aborts initialization of the whole class. The first access then
	 * gets ExceptionInInitializerError and every later one NoClassDefFoundError, so one bad entry
	 * makes all 107 fields unreachable together.
	 */
	public static final int abc_textfield_default_mtrl_alpha = ResourceIdDecoder.decode(2138624773);
	public static final int btn_background_lxx_dark = ResourceIdDecoder.decode(2138624772);
	public static final int btn_default_normal_holo_dark = ResourceIdDecoder.decode(2138624775);
	public static final int btn_keyboard_key_active_lxx_dark = ResourceIdDecoder.decode(2138624774);
	public static final int btn_keyboard_key_active_pressed_lxx_dark = ResourceIdDecoder.decode(2138624769);
	public static final int btn_keyboard_key_lxx_dark = ResourceIdDecoder.decode(2138624768);
	public static final int btn_keyboard_key_normal_off_lxx_dark = ResourceIdDecoder.decode(2138624771);
	public static final int btn_keyboard_key_normal_on_lxx_dark = ResourceIdDecoder.decode(2138624770);
	public static final int btn_keyboard_key_pressed_off_lxx_dark = ResourceIdDecoder.decode(2138624781);
	public static final int btn_keyboard_key_pressed_on_lxx_dark = ResourceIdDecoder.decode(2138624780);
	public static final int counter = ResourceIdDecoder.decode(2138624783);
	public static final int empty = ResourceIdDecoder.decode(2138624782);
	/**
	 * Fields are kept in name order while their arguments are not sorted. None of the 107
	 * arguments repeats, so each entry has its own input.
	 */
	public static final int ic_arrow_down_drop_circle_white_24dp = ResourceIdDecoder.decode(2138624777);
	public static final int ic_backspace_rev_white_24dp = ResourceIdDecoder.decode(2138624776);
	public static final int ic_backspace_white_24dp = ResourceIdDecoder.decode(2138624779);
	public static final int ic_between_24dp = ResourceIdDecoder.decode(2138624778);
	public static final int ic_calculator_white_24dp = ResourceIdDecoder.decode(2138624789);
	public static final int ic_cellphone_screenshot_black_32dp = ResourceIdDecoder.decode(2138624788);
	public static final int ic_cellphone_screenshot_white_24dp = ResourceIdDecoder.decode(2138624791);
	public static final int ic_cellphone_screenshot_white_32dp = ResourceIdDecoder.decode(2138624790);
	public static final int ic_close_white_24dp = ResourceIdDecoder.decode(2138624785);
	public static final int ic_code_braces_white_24dp = ResourceIdDecoder.decode(2138624784);
	public static final int ic_content_copy_white_24dp = ResourceIdDecoder.decode(2138624787);
	public static final int ic_content_duplicate_white_24dp = ResourceIdDecoder.decode(2138624786);
	public static final int ic_content_save_white_24dp = ResourceIdDecoder.decode(2138624797);
	public static final int ic_cursor_mover_white_24dp = ResourceIdDecoder.decode(2138624796);
	public static final int ic_delete_white_18dp = ResourceIdDecoder.decode(2138624799);
	public static final int ic_delete_white_24dp = ResourceIdDecoder.decode(2138624798);
	public static final int ic_dice_multiple_white_24dp = ResourceIdDecoder.decode(2138624793);
	public static final int ic_down_24dp = ResourceIdDecoder.decode(2138624792);
	public static final int ic_download_checked_white_24dp = ResourceIdDecoder.decode(2138624795);
	public static final int ic_download_white_24dp = ResourceIdDecoder.decode(2138624794);
	public static final int ic_equal_24dp = ResourceIdDecoder.decode(2138624805);
	public static final int ic_fast_forward_white_24dp = ResourceIdDecoder.decode(2138624804);
	public static final int ic_fast_forward_white_48dp = ResourceIdDecoder.decode(2138624807);
	/**
	 * Reading any one of these fields triggers initialization of the whole class, so all 107 calls
	 * run even when only a single value is needed.
	 */
	public static final int ic_file_white_24dp = ResourceIdDecoder.decode(2138624806);
	public static final int ic_filter_white_24dp = ResourceIdDecoder.decode(2138624801);
	public static final int ic_folder_download_white_24dp = ResourceIdDecoder.decode(2138624800);
	public static final int ic_folder_outline_white_24dp = ResourceIdDecoder.decode(2138624803);
	public static final int ic_folder_plus_white_24dp = ResourceIdDecoder.decode(2138624802);
	public static final int ic_folder_upload_white_24dp = ResourceIdDecoder.decode(2138624813);
	public static final int ic_format_list_bulleted_white_24dp = ResourceIdDecoder.decode(2138624812);
	public static final int ic_forward_white_24dp = ResourceIdDecoder.decode(2138624815);
	public static final int ic_fuzzy_white_24dp = ResourceIdDecoder.decode(2138624814);
	/**
	 * To add an entry, declare one more field with its own call. Its position does not matter,
	 * because no initializer reads another field.
	 */
	public static final int ic_gg_48dp = ResourceIdDecoder.decode(2138624809);
	public static final int ic_help_circle_outline_white_12dp = ResourceIdDecoder.decode(2138624808);
	public static final int ic_help_circle_outline_white_18dp = ResourceIdDecoder.decode(2138624811);
	public static final int ic_help_circle_outline_white_24dp = ResourceIdDecoder.decode(2138624810);
	public static final int ic_history_back_24dp = ResourceIdDecoder.decode(2138624821);
	public static final int ic_history_forward_24dp = ResourceIdDecoder.decode(2138624820);
	public static final int ic_history_white_24dp = ResourceIdDecoder.decode(2138624823);
	public static final int ic_information_white_12dp = ResourceIdDecoder.decode(2138624822);
	public static final int ic_magnify_white_24dp = ResourceIdDecoder.decode(2138624817);
	public static final int ic_mask_white_24dp = ResourceIdDecoder.decode(2138624816);
	public static final int ic_menu_white_18dp = ResourceIdDecoder.decode(2138624819);
	public static final int ic_menu_white_24dp = ResourceIdDecoder.decode(2138624818);
	public static final int ic_nolock_24dp = ResourceIdDecoder.decode(2138624829);
	public static final int ic_notify = ResourceIdDecoder.decode(2138624828);
	public static final int ic_pause_white_18dp = ResourceIdDecoder.decode(2138624831);
	public static final int ic_pin_off_white_24dp = ResourceIdDecoder.decode(2138624830);
	public static final int ic_pin_white_24dp = ResourceIdDecoder.decode(2138624825);
	public static final int ic_play_arrow_white_18dp = ResourceIdDecoder.decode(2138624824);
	public static final int ic_play_white_24dp = ResourceIdDecoder.decode(2138624827);
	public static final int ic_playlist_check_white_24dp = ResourceIdDecoder.decode(2138624826);
	public static final int ic_pointer_white_24dp = ResourceIdDecoder.decode(2138624837);
	public static final int ic_record_white_24dp = ResourceIdDecoder.decode(2138624836);
	public static final int ic_refresh_white_18dp = ResourceIdDecoder.decode(2138624839);
	public static final int ic_remove_red_eye_white_18dp = ResourceIdDecoder.decode(2138624838);
	public static final int ic_rewind_white_48dp = ResourceIdDecoder.decode(2138624833);
	public static final int ic_search_changed_white_24dp = ResourceIdDecoder.decode(2138624832);
	public static final int ic_search_nearby_white_24dp = ResourceIdDecoder.decode(2138624835);
	public static final int ic_search_selected_white_24dp = ResourceIdDecoder.decode(2138624834);
	public static final int ic_select_all_white_24dp = ResourceIdDecoder.decode(2138624845);
	public static final int ic_select_inverse_white_24dp = ResourceIdDecoder.decode(2138624844);
	public static final int ic_select_off_white_24dp = ResourceIdDecoder.decode(2138624847);
	public static final int ic_sort_date_white_24dp = ResourceIdDecoder.decode(2138624846);
	public static final int ic_sort_name_white_24dp = ResourceIdDecoder.decode(2138624841);
	public static final int ic_speedometer_white_24dp = ResourceIdDecoder.decode(2138624840);
	public static final int ic_stop_white_24dp = ResourceIdDecoder.decode(2138624843);
	public static final int ic_tooltip_edit_white_24dp = ResourceIdDecoder.decode(2138624842);
	public static final int ic_tune_white_24dp = ResourceIdDecoder.decode(2138624853);
	public static final int ic_ui_button_24dp = ResourceIdDecoder.decode(2138624852);
	public static final int ic_undo_variant_white_24dp = ResourceIdDecoder.decode(2138624855);
	public static final int ic_unfold_less_horizontal_white_24dp = ResourceIdDecoder.decode(2138624854);
	public static final int ic_unfold_less_vertical_white_24dp = ResourceIdDecoder.decode(2138624849);
	public static final int ic_unfold_more_horizontal_white_24dp = ResourceIdDecoder.decode(2138624848);
	public static final int ic_unfold_more_vertical_white_24dp = ResourceIdDecoder.decode(2138624851);
	public static final int ic_up_24dp = ResourceIdDecoder.decode(2138624850);
	public static final int ic_upload_white_24dp = ResourceIdDecoder.decode(2138624861);
	public static final int ic_vector_difference_white_24dp = ResourceIdDecoder.decode(2138624860);
	/**
	 * Final fields cannot be reassigned after initialization, so a value copied elsewhere stays
	 * equal to the field for as long as this class stays loaded.
	 */
	public static final int keyboard_background_lxx_dark = ResourceIdDecoder.decode(2138624863);
	public static final int popup_bottom_dark = ResourceIdDecoder.decode(2138624862);
	public static final int popup_center_dark = ResourceIdDecoder.decode(2138624857);
	public static final int popup_full_dark = ResourceIdDecoder.decode(2138624856);
	public static final int popup_top_dark = ResourceIdDecoder.decode(2138624859);
	public static final int tab_indicator_holo = ResourceIdDecoder.decode(2138624858);
	public static final int tab_selected = ResourceIdDecoder.decode(2138624869);
	public static final int tab_selected_focused_holo = ResourceIdDecoder.decode(2138624868);
	public static final int tab_selected_holo = ResourceIdDecoder.decode(2138624871);
	public static final int tab_selected_pressed_holo = ResourceIdDecoder.decode(2138624870);
	public static final int tab_unselected = ResourceIdDecoder.decode(2138624865);
	public static final int tab_unselected_focused_holo = ResourceIdDecoder.decode(2138624864);
	public static final int tab_unselected_holo = ResourceIdDecoder.decode(2138624867);
	public static final int tab_unselected_pressed_holo = ResourceIdDecoder.decode(2138624866);
	public static final int tv_hw = ResourceIdDecoder.decode(2138624877);
	public static final int tv_sw = ResourceIdDecoder.decode(2138624876);
	public static final int txt_bg = ResourceIdDecoder.decode(2138624879);
}
