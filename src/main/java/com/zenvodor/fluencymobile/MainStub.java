/*
 * Hosts the app as an Android activity and drives one static AppController through the activity
 * lifecycle. onPause saves a pending form under stateLock. onResume builds a Runnable that copies
 * that form and passes it to showForm, then clears the field. showForm starts the controller on
 * its first call only, guarded by the static firstRun flag, and may send a single device
 * registration request. onStop hands app.saveState to com.codename1.s.u.c().a and blocks until
 * that Runnable reports it has run. onDestroy hands app.release over the same way.
 */
package com.zenvodor.fluencymobile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.codename1.i.a.e;
import com.codename1.i.a.g;
import com.codename1.impl.android.AndroidNativeUtil;
import com.codename1.impl.android.CodenameOneActivity;
import com.codename1.j.q;
import com.codename1.j.s;
import com.codename1.j.u;
import com.codename1.r.c;
import com.codename1.s.t;
import com.codename1.s.z;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

import org.b.a.d;

public class MainStub extends CodenameOneActivity {
    /**
     * Static, so a MainStub recreated in the same process reuses this controller and skips a
     * second start.
     */
    private static AppController app;
    private static MainStub instance;
    private boolean resumed;
    private static boolean firstRun = true;
    
    /**
     * Guards pendingForm, which onPause, onResume, onStop and showForm all touch.
     */
    private static final Object stateLock = new Object();
    
    private com.codename1.s.z pendingForm;
    public MainStub() {
        instance = this;
    }
    
    @Override
    protected Object a() {
        return app;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        c.a(e.class, g.class);
        c.a(org.b.a.b_2.class, d.class);
        c.a(b.a.a.a.a_2.class, b.a.a.a.c.class);
        com.codename1.s.u.c().b("IncludeGPlayServices", "true");
        AndroidNativeUtil.addLifecycleListener(com.codename1.location.AndroidLocationPlayServiceManager.getInstance());
    }

    /**
     * Empty, so a(String) accepts only what the superclass accepts.
     */
    String[] allowedNames = new String[]{
        
    };

    @Override
    public String i() {
        return decodeSetting("null");
    }
    
        public String decodeSetting(String val) {
        return u.g(val);
        
    }
    
    @Override
    public boolean a(String pack) {
        // allowedNames can only widen the superclass decision; it never rejects a package the
        // superclass accepted.
        boolean accepted = super.a(pack);
        ArrayList<String> names = new ArrayList<String>();
        Collections.addAll(names, allowedNames);
        return accepted || names.contains(pack);
    }
    
    @Override
    protected void onResume() {
        resumed = true;
        super.onResume();
        if (j()) {
            d(false);
            return;
        }
         // Both branches pass this activity to com.codename1.impl.android.c.a; only the first also
         // writes the build and notification-channel properties.
         if(!com.codename1.s.u.b()){
            com.codename1.impl.android.c.a((Context) this);
            com.codename1.s.u.c().b("build_key", decodeSetting("YjozPTw1ZWokbj0/OCM7JCchPnZ2JiE1eisifSsrLxcVE0YQ"));
            com.codename1.s.u.c().b("package_name", "com.zenvodor.fluencymobile");
            com.codename1.s.u.c().b("built_by_user", decodeSetting(""));
            com.codename1.s.u.c().b("android.NotificationChannel.id", "cn1-channel");
            com.codename1.s.u.c().b("android.NotificationChannel.name", "Notifications");
            com.codename1.s.u.c().b("android.NotificationChannel.description", "Remote notifications");
            com.codename1.s.u.c().b("android.NotificationChannel.importance", "2");
            com.codename1.s.u.c().b("android.NotificationChannel.enableLights", "true");
            com.codename1.s.u.c().b("android.NotificationChannel.lightColor", "-65536");
            com.codename1.s.u.c().b("android.NotificationChannel.enableVibration", "false");
            com.codename1.s.u.c().b("android.NotificationChannel.vibrationPattern", null);
        } else {
            com.codename1.impl.android.c.a((Context) this);
         }

        // The controller is built only once per process, because app is static and is never set
        // back to null here.
        if (app == null) {
            app = new AppController();
            if(app instanceof com.codename1.q.d) {
                com.codename1.impl.a_2.a((com.codename1.q.d)app);
            }
            
            if(app instanceof com.codename1.q.c) {
                try {
                    com.codename1.impl.android.c.a((com.codename1.q.c)app);
                } catch(IOException err) {
                    err.printStackTrace();
                }
            }
        }
        if(app instanceof com.codename1.q.d) {
            com.codename1.impl.android.c.a((com.codename1.q.d)app, this);
        }
        
        if(app instanceof com.codename1.l.b_2) {
            Intent intent = getIntent();
            if(intent != null && intent.getExtras() != null && intent.getExtras().containsKey("LocalNotificationID")) {
                String id = intent.getExtras().getString("LocalNotificationID");
                intent.removeExtra("LocalNotificationID");
                ((com.codename1.l.b_2)app).a(id);
            }
        }
        com.codename1.s.u.c().a(new Runnable() {
            // Copied when the Runnable is built, before pendingForm is cleared below, so showForm
            // still gets the form saved by onPause.
            private z pending = pendingForm;
            
            @Override
            public void run() {
                showForm(pending);
            }
        });
        synchronized(stateLock) {
            pendingForm = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        synchronized(stateLock) {
            // Saved for the next onResume, which clears it again after handing a copy to its
            // Runnable.
            pendingForm = com.codename1.s.u.c().B();
        }
        resumed = false;
    }

    /**
     * The first call starts the app and, on the first launch that persists the flag, registers the
     * device. Later calls show form when it is non-null and otherwise fall back to returnToForm.
     */
    public void showForm(final z form) {
        // On the first call the form argument is ignored: after start, returnToForm alone picks
        // the screen.
        if(firstRun) {
            firstRun = false;
            app.start(this);
            // The flag defaults to true when absent and is set false before the request is queued,
            // so registration is tried once even if it fails, since both error handlers are empty.
            if(s.b("cn1_first_time_req", true)) {
                s.a("cn1_first_time_req", false);
                com.codename1.j.e dcon = new com.codename1.j.e() {
                    @Override
                    protected void a(InputStream stream) throws IOException{
                        DataInputStream d = new DataInputStream(stream);
                        // The response body is read as one long and stored under DeviceId__$.
                        s.a("DeviceId__$", d.readLong());
                    }

                    @Override
                    protected void a(int c, String message) {
                    }

                    @Override
                    protected void a(Exception ioE) {
                    }
                };
                dcon.a(false);
                dcon.d(true);
                dcon.f("https://codename-one.appspot.com/registerDeviceServlet");
                dcon.c("a", "Fluency");
                dcon.c("b", "APP_ID_PLACEHOLDER");
                dcon.c("by", "");
                dcon.c("p", "com.zenvodor.fluencymobile");
                dcon.c("v", com.codename1.s.u.c().a("AppVersion", "0.1"));
                dcon.c("pl", com.codename1.s.u.c().aa());
                dcon.c("u", "");
                q.g().b(dcon);
            }
        } else {
            synchronized(stateLock) {
                // A non-null form is shown and the method returns early. A null form falls through
                // to returnToForm.
                if(form != null) {
                    if( form instanceof t) {
                        ( (t)form).co();
                    } else {
                        form.cn();
                    }
                    d();
                    b(false);
                    return;
                }
            }
        }
        app.returnToForm();
    }

    @Override
    protected void onStop() {
        com.codename1.impl.android.c.e(this);
        super.onStop();
        if(f()) {
            return;
        }

        // Cleared so a later onResume does not show a form saved before this stop.
        synchronized(stateLock) {
            pendingForm = null;
        }
        // wait until the app state has been saved on the UI thread
        final boolean[] done = new boolean[1];
        com.codename1.s.u.c().a(new Runnable() {
            @Override
            public void run() {
                app.saveState();
                synchronized(done) {
                    try {
                        done[0] = true;
                        done.notify();
                    } catch(Exception ignore) {}
                }
            }
        });
        // Each wait lasts at most 500 ms before done[0] is checked again, so a notify sent before
        // this thread starts waiting cannot block it for good.
        while(!done[0]) {
            synchronized(done) {
                try {
                    done.wait(500);
                } catch(Exception ignore) {}
            }
        }
        resumed = false;
    }

    @Override
    protected void onDestroy() {
        AndroidNativeUtil.removeLifecycleListener(com.codename1.location.AndroidLocationPlayServiceManager.getInstance());
        super.onDestroy();
        com.codename1.s.u.c().a(new Runnable() {
            @Override
            public void run() {
                app.release();
            }
        });
        com.codename1.impl.android.c.b(this);
        resumed = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

}
