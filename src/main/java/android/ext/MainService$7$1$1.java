package android.ext;

/**
 * Installs the stored apk with the package manager, as root, and tells how it went.
 */
class MainService$7$1$1 implements Runnable {
    final MainService$7$1 owner;
    private final String apk;

    MainService$7$1$1(MainService$7$1 owner, String apk) {
        this.owner = owner;
        this.apk = apk;
    }

    @Override
    public void run() {
        String result;
        try {
            Process process = new ProcessBuilder("su", "-c", "pm install -r '" + apk.replace("'", "'\\''") + "'")
                    .redirectErrorStream(true).start();
            Log.startWriter(process, process.getInputStream());
            result = apk + ": " + process.waitFor();
        } catch (Exception e) {
            Log.w("MainService$7$1$1", e);
            result = apk + ": " + e;
        }
        Tools.showToast(result, android.widget.Toast.LENGTH_LONG);
    }
}
