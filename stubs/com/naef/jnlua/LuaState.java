// Stand-in for JNLua's LuaState over LuaJ: a stack of Lua values, the members that the app calls.
package com.naef.jnlua;

import java.util.ArrayList;
import java.util.List;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;
import org.luaj.vm2.lib.jse.JsePlatform;

public class LuaState {
    /**
     * JNLua's LuaState has no globals field; there, Lua code goes through the stack.
     */
    public final Globals globals = JsePlatform.standardGlobals();
    // A Java function called from Lua works on a fresh frame that holds its arguments.
    private List<LuaValue> stack = new ArrayList<>();

    // Negative indices count from the top, as in Lua's C API.
    private LuaValue get(int index) {
        int at = index < 0 ? stack.size() + index : index - 1;
        return at >= 0 && at < stack.size() ? stack.get(at) : LuaValue.NONE;
    }

    private LuaValue pop() {
        return stack.remove(stack.size() - 1);
    }

    // LuaJ's checks raise a Lua error, as JNLua's do.
    public String checkString(int index) {
        return get(index).checkjstring();
    }

    public boolean checkBoolean(int index) {
        return get(index).checkboolean();
    }

    public double checkNumber(int index) {
        return get(index).checkdouble();
    }

    public int checkInteger(int index) {
        return get(index).checkint();
    }

    public void pushBoolean(boolean value) {
        stack.add(LuaValue.valueOf(value));
    }

    public void pushString(String value) {
        stack.add(LuaValue.valueOf(value));
    }

    public void pushValue(int index) {
        stack.add(get(index));
    }

    public void getGlobal(String name) {
        stack.add(globals.get(name));
    }

    public void getField(int index, String key) {
        stack.add(get(index).get(key));
    }

    public void setField(int index, String key) {
        get(index).set(key, pop());
    }

    public void newTable() {
        stack.add(new LuaTable());
    }

    public int getTop() {
        return stack.size();
    }

    public void call(int argCount, int returnCount) {
        LuaValue[] args = new LuaValue[argCount];
        for (int i = argCount - 1; i >= 0; i--) {
            args[i] = pop();
        }
        Varargs results = pop().invoke(args);
        // A returnCount of -1 keeps no results here, while JNLua's MULTRET (-1) keeps all of them.
        for (int i = 1; i <= returnCount; i++) {
            stack.add(results.arg(i));
        }
    }

    public void register(NamedJavaFunction function) {
        globals.set(function.getName(), new VarArgFunction() {
            @Override
            public Varargs invoke(Varargs args) {
                List<LuaValue> caller = stack;
                stack = new ArrayList<>();
                try {
                    for (int i = 1; i <= args.narg(); i++) {
                        stack.add(args.arg(i));
                    }
                    int count = Math.min(function.invoke(LuaState.this), stack.size());
                    return LuaValue.varargsOf(stack.subList(stack.size() - count, stack.size()).toArray(new LuaValue[0]));
                } finally {
                    stack = caller;
                }
            }
        });
    }
}
