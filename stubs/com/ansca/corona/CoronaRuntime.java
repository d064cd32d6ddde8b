// Stand-in for Corona's runtime: LuaJ globals with a Runtime table that dispatches events to listeners.
package com.ansca.corona;

import com.naef.jnlua.LuaState;

public class CoronaRuntime {
    private final LuaState luaState = new LuaState();

    CoronaRuntime() {
        // This Runtime lacks removeEventListener, which Corona's Runtime has, so listeners can
        // never be removed.
        luaState.globals.load("Runtime = {listeners = {}}\n"
                + "function Runtime:addEventListener(name, listener)\n"
                + "    self.listeners[name] = self.listeners[name] or {}\n"
                + "    table.insert(self.listeners[name], listener)\n"
                + "end\n"
                + "function Runtime:dispatchEvent(event)\n"
                + "    for _, listener in ipairs(self.listeners[event.name] or {}) do listener(event) end\n"
                + "end", "Runtime").call();
    }

    public LuaState getLuaState() {
        return luaState;
    }
}
