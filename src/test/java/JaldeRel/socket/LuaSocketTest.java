package JaldeRel.socket;

import static JaldeRel.OverlayTest.globals;
import static JaldeRel.OverlayTest.name;
import static JaldeRel.OverlayTest.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import JaldeRel.OverlayTest;
import java.net.ServerSocket;
import java.util.function.LongSupplier;
import luaj.Globals;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Lua sockets: a script's client sends to a server on this machine; a script's server hears each client. */
@RunWith(RobolectricTestRunner.class)
public class LuaSocketTest {

    /** A port on this machine that nothing listens on. */
    static int freePort() throws Exception {
        try (ServerSocket probe = new ServerSocket(0)) {
            return probe.getLocalPort();
        }
    }

    /** Lua source: connect(port), which retries until the server listens, returning the connection's send function. */
    static String connect(Globals g) {
        return "local function connect(port)\n"
                + "  local ok, c repeat ok, c = pcall(_G" + name(g, "SocketCallFunction") + ", '127.0.0.1', port) until ok\n"
                + "  return select(2, next(c))\n"
                + "end\n";
    }

    @After
    public void stop() {
        OverlayTest.stopProgram();
    }

    @Test
    public void scriptsServerHearsEachClientThroughItsCallback() throws Exception {
        OverlayTest.start();
        Globals g = globals();
        int port = freePort();
        String end = run(connect(g)
                + "local heard = {}\n"
                + "_G" + name(g, "ServerSocketFunction") + "(" + port + ", function(message) heard[#heard + 1] = message end)\n"
                + "connect(" + port + ")('one')\n"
                + "connect(" + port + ")('two\\0')\n"
                + "while #heard < 2 do end\n"
                + "print('heard ' .. heard[1] .. '+' .. heard[2]:sub(1, 3) .. heard[2]:byte(4))", null);
        assertTrue(end, end.contains("heard one+two0"));
        // A second server on the taken port can't bind: its thread ends instead of retrying.
        LongSupplier servers = () -> Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof AcceptThread).count();
        long before = servers.getAsLong();
        run("_G" + name(g, "ServerSocketFunction") + "(" + port + ", print)", null);
        for (int i = 0; i < 200 && servers.getAsLong() > before; i++) Thread.sleep(10);
        assertEquals(before, servers.getAsLong());
    }

    /** A connection carries one message; a refused connection and a message that is no string raise Lua errors. */
    @Test
    public void clientErrorsReachTheScript() throws Exception {
        OverlayTest.start();
        Globals g = globals();
        try (ServerSocket server = new ServerSocket(0)) {
            String end = run(connect(g)
                    + "local send = connect(" + server.getLocalPort() + ")\n"
                    + "local refused = select(2, pcall(_G" + name(g, "SocketCallFunction") + ", '127.0.0.1', " + freePort() + "))\n"
                    + "local notText = pcall(send, {})\n"
                    + "send('one')\n"
                    + "print(refused, notText, select(2, pcall(send, 'two')))", null);
            assertTrue(end, end.contains("Connection refused") && end.contains("false") && end.contains("closed"));
        }
    }
}
