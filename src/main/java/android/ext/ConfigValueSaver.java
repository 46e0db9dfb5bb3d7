/*
 * Runnable that copies the int currently in the holder into the R.id.tmpOne config entry and then
 * saves the config.
 */
package android.ext;

class ConfigValueSaver implements Runnable
{
    final Script script;
    private final IntHolder holder;


    ConfigValueSaver(Script script, IntHolder holder)
    {
        this.script = script;
        this.holder = holder;
    }


    @Override
    public void run()
    {
        // The holder is read when run executes, not at construction, so a value changed in between
        // is the one saved.
        int which  = holder.value;
        Config.get(R.id.tmpOne).value = which;
        Config.save();
    }
}
