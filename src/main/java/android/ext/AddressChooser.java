package android.ext;

import java.util.List;

/**
 * Goes to an address of a list, or to the address its value points to. With one item only the
 * way is asked; with more, first the way, then the item.
 */
public class AddressChooser {
    private static final int[] WAYS = {R.string.goto_address, R.string.goto_pointer};
    private final List<AddressItem> items;
    /** The item picked from the list, -1 before. */
    int selectedIndex = -1;
    /** The way picked, -1 before. */
    int choiceIndex = -1;

    public AddressChooser(List<AddressItem> items) {
        this.items = items;
        if (items.size() == 1) {
            select(items.get(0));
        } else if (!items.isEmpty()) {
            Alert.show(Alert.createBuilder().setItems(ways(), new ItemClickListener(this)).create());
        }
    }

    private static CharSequence[] ways() {
        CharSequence[] names = new CharSequence[WAYS.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = Tools.getString(WAYS[i]);
        }
        return names;
    }

    /** With an item, asks the way for it; with none, goes on with the indexes picked so far. */
    void select(AddressItem item) {
        if (item != null) {
            Alert.show(Alert.createBuilder().setTitle(Long.toHexString(item.value).toUpperCase())
                    .setItems(ways(), new AddressClickListener(this, item)).create());
        } else if (selectedIndex < 0) {
            CharSequence[] names = new CharSequence[items.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = Long.toHexString(items.get(i).value).toUpperCase();
            }
            Alert.show(Alert.createBuilder().setItems(names, new AddressPickerDialog(this)).create());
        } else {
            AddressItem picked = items.get(selectedIndex);
            picked.choice = choiceIndex;
            apply(picked);
        }
    }

    /** Shows the memory at the item's address, or at the address held in its value. */
    void apply(AddressItem item) {
        MainService service = MainService.instance;
        if (service != null) {
            service.goToAddress(item.choice == 1 ? item.extra : item.value);
        }
    }
}
