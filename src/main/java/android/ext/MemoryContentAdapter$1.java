/*
 * Runnable that refreshes its enclosing adapter: run passes the owner from outerOf into refresh,
 * which calls notifyDataSetChanged only when checkMenu() is negative. outerOf yields the owner
 * only when checkState() is non-negative, otherwise null.
 */
package android.ext;

import JaldeRel.socket.ObfuscatedHelpers;

import android.menu.MenuCompatUtils;

class MemoryContentAdapter$1 implements Runnable {
    final MemoryContentAdapter owner;

    MemoryContentAdapter$1(MemoryContentAdapter owner) {
        this.owner = owner;
    }

    // Guarded access to the enclosing adapter.
    public static MemoryContentAdapter outerOf(Object o) {
        return ObfuscatedHelpers.checkState() >= 0 ? ((MemoryContentAdapter$1) o).owner : null;
    }

    // Guarded refresh of the given adapter.
    public static void refresh(Object adapter) {
        if (MenuCompatUtils.checkMenu() < 0) {
            ((MemoryContentAdapter) adapter).notifyDataSetChanged();
        }
    }

    @Override // java.lang.Runnable
    public void run() {
        refresh(outerOf(this));
    }
}
