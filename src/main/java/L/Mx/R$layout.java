package L.Mx;

/**
 * Holds layout ids as static finals filled in when the class initializes. They are not
 * compile-time constants, so callers read them at run time and cannot use them as switch case
 * labels.
 */
public final class R$layout {
   public static final int alloc;
   public static final int dialog_title;
   public static final int dump;
   public static final int execute;
   public static final int history_item;
   public static final int hot_point_view;
   public static final int keyboard;
   public static final int list_speeds_config;
   public static final int logcat;
   public static final int main;
   public static final int main_new_version;
   public static final int memory_copy;
   public static final int memory_filter;
   public static final int memory_range;
   public static final int option_edit;
   public static final int option_seek;
   public static final int path_item;
   public static final int path_selector;
   public static final int path_suggestion;
   public static final int prompt;
   public static final int prompt_item;
   public static final int save;
   public static final int select_dialog_item;
   public static final int service_address_editor;
   public static final int service_address_item;
   public static final int service_busy_dialog;
   public static final int service_config;
   public static final int service_config_hide;
   public static final int service_config_icon;
   public static final int service_dialog;
   public static final int service_editor;
   public static final int service_filter_search;
   public static final int service_fuzzy_equal;
   public static final int service_goto;
   public static final int service_memory_item;
   public static final int service_offset;
   public static final int service_saved_item;
   public static final int service_searcher;
   public static final int show_app;
   public static final int tab_indicator_holo;
   public static final int temp_path_config;
   public static final int time_jump;
   public static final int time_jump_panel;
   public static final int timer_header;
   public static final int timer_row;
   public static final int timer_table;
   public static final int unrand;

   static {
      history_item = DispatchHelpers.resolve(2139017985);
      hot_point_view = DispatchHelpers.resolve(2139017984);
      list_speeds_config = DispatchHelpers.resolve(2139017986);
      keyboard = DispatchHelpers.resolve(2139017987);
      dialog_title = DispatchHelpers.resolve(2139017988);
      alloc = DispatchHelpers.resolve(2139017989);
      execute = DispatchHelpers.resolve(2139017990);
      dump = DispatchHelpers.resolve(2139017991);
      memory_range = DispatchHelpers.resolve(2139017992);
      memory_filter = DispatchHelpers.resolve(2139017993);
      option_seek = DispatchHelpers.resolve(2139017994);
      option_edit = DispatchHelpers.resolve(2139017995);
      main = DispatchHelpers.resolve(2139017996);
      logcat = DispatchHelpers.resolve(2139017997);
      memory_copy = DispatchHelpers.resolve(2139017998);
      main_new_version = DispatchHelpers.resolve(2139017999);
      save = DispatchHelpers.resolve(2139018000);
      prompt_item = DispatchHelpers.resolve(2139018001);
      service_address_editor = DispatchHelpers.resolve(2139018002);
      select_dialog_item = DispatchHelpers.resolve(2139018003);
      path_selector = DispatchHelpers.resolve(2139018004);
      path_item = DispatchHelpers.resolve(2139018005);
      prompt = DispatchHelpers.resolve(2139018006);
      path_suggestion = DispatchHelpers.resolve(2139018007);
      service_dialog = DispatchHelpers.resolve(2139018008);
      service_config_icon = DispatchHelpers.resolve(2139018009);
      service_filter_search = DispatchHelpers.resolve(2139018010);
      service_editor = DispatchHelpers.resolve(2139018011);
      service_busy_dialog = DispatchHelpers.resolve(2139018012);
      service_address_item = DispatchHelpers.resolve(2139018013);
      service_config_hide = DispatchHelpers.resolve(2139018014);
      service_config = DispatchHelpers.resolve(2139018015);
      service_searcher = DispatchHelpers.resolve(2139018016);
      service_saved_item = DispatchHelpers.resolve(2139018017);
      tab_indicator_holo = DispatchHelpers.resolve(2139018018);
      show_app = DispatchHelpers.resolve(2139018019);
      service_goto = DispatchHelpers.resolve(2139018020);
      service_fuzzy_equal = DispatchHelpers.resolve(2139018021);
      service_offset = DispatchHelpers.resolve(2139018022);
      service_memory_item = DispatchHelpers.resolve(2139018023);
      timer_table = DispatchHelpers.resolve(2139018024);
      timer_row = DispatchHelpers.resolve(2139018025);
      // The arguments run consecutively up to this point and then skip one value. No field in this
      // class is resolved from the skipped value.
      unrand = DispatchHelpers.resolve(2139018027);
      time_jump = DispatchHelpers.resolve(2139018028);
      temp_path_config = DispatchHelpers.resolve(2139018029);
      timer_header = DispatchHelpers.resolve(2139018030);
      time_jump_panel = DispatchHelpers.resolve(2139018031);
   }
}
