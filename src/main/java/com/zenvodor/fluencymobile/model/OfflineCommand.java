/*
 * Holds a named command with its argument array and a result string, written and read as three
 * values in the order name, arguments, result. getResult returns "False" whenever result is null,
 * so callers never get null from it.
 */
package com.zenvodor.fluencymobile.model;

import com.codename1.j.u;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class OfflineCommand implements com.codename1.j.h{
    private String name;
    private String result;
    private Object[] arguments;

    public String getResult() {
        if(result == null) return "False";
        else return result;
    }
    public void setResult(String result) {
        this.result = result;
    }

    public OfflineCommand(){
    }
    public OfflineCommand(final String name, final String result, final Object... arguments){
        this.name = name;
        this.result = result;
        this.arguments = arguments;
    }
    @Override
    public void a(DataOutputStream dataOutputStream) throws IOException {
        u.a(name, dataOutputStream);
        u.a(arguments, dataOutputStream);
        u.a(result, dataOutputStream);
    }

    @Override
    public void a(int i, DataInputStream dataInputStream) throws IOException {
        name = u.b(dataInputStream);
        // The value read back is cast to Object[], so anything else stored at this position throws
        // ClassCastException.
        arguments = (Object[]) u.a(dataInputStream);
        result = u.b(dataInputStream);
    }

    public String getName() {
        return name;
    }

    public Object[] getArguments() {
        return arguments;
    }

    @Override
    public int h() {
        return 2;
    }

    @Override
    public String i() {
        return "OfflineCommand";
    }
}
