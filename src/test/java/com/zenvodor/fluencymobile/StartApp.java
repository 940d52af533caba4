package com.zenvodor.fluencymobile;

import org.junit.Test;

/**
 * The README's start command (not part of the test run): the stand-in server, MainStub launched
 * as Android launches it, the splash passed, and the form that shows printed.
 */
public class StartApp extends AppTestBase {
    @Test
    public void start() {
        System.out.println("Stand-in server on 127.0.0.1:" + server.port());
        System.out.println(describe(current()));
    }
}
