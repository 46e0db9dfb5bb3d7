package android.ext;

/**
 * Opens the editor of an address typed or tapped as hex text.
 */
public final class AddressEditor {

    private AddressEditor() {
    }

    /** Edits the dword at the address; a text that is no hex address is reported. */
    public static void onClick(String text) {
        String hex = text.trim();
        if (hex.startsWith("0x") || hex.startsWith("0X")) {
            hex = hex.substring(2);
        }
        try {
            new AddressEditor2(new AddressItem(Long.parseUnsignedLong(hex, 16), 0, 4));
        } catch (NumberFormatException e) {
            Tools.showToast(Tools.format(Tools.getString(R.string.invalid_number), text));
        }
    }
}
