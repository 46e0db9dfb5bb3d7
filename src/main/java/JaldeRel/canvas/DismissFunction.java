package JaldeRel.canvas;

import JaldeRel.socket.ApiBridge;

import android.app._u6e0u6dfu6e4;
import android.fix._u6e4u6e3u6e3;

import luaj.Varargs;
import luaj.lib._u6dfu6e0u6e2;

class DismissFunction extends _u6dfu6e0u6e2 {
        final ViewLib lib;

        DismissFunction(ViewLib lib) {
            this.lib = lib;
        }

        @Override
        public Varargs invoke(Varargs args) {

            _u6e4u6e3u6e3._۟ۦۤ(ApiBridge.host());

            return _u6e0u6dfu6e4._۟ۥۤ();
        }
    }
