package com.zenvodor.fluencymobile.model;

import com.codename1.j.n;
import com.codename1.j.q;
import com.codename1.j.s;
import com.codename1.j.t;
import com.codename1.j.u;
import com.codename1.s.ac;
import com.codename1.s.w;
import com.zenvodor.fluencymobile.activity.FormUtils;
import com.zenvodor.fluencymobile.activity.LoginForm;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/**
 * Each override below replaces a ScheduleService method. When settings, menu data or a matching
 * setting entry are missing, the getters fall back to the superclass versions, so the superclass
 * supplies defaults until login has filled the fields.
 */
public class ServerImpl extends ScheduleService {

    private static int lastId;

    /**
     * Tenant name set by login. It is spliced into every request path as tenant+"_api" or
     * tenant+"_idsrv", and it starts every key handed to t.a() and to s.b/s.a, so the other
     * methods depend on login having run.
     */
    private String tenant;
    /**
     * User name set by login. It follows tenant in the per-user keys, such as the offline command
     * queues and the activity lists, so two users of one tenant keep separate queues.
     */
    private String username;
    /**
     * Taken from the access_token entry of the token response and cleared by clearCache. login
     * passes it to q.g().a under "Authorization" with a "Bearer " prefix right after it is
     * obtained.
     */
    private String accessToken;
    /**
     * Parsed Settings/mobile response, or the value t.a().g returns for
     * tenant+"-settingsResultEnc" on an offline login. Its "root" list of Name/Value maps is what
     * findSettingEntry, isEnabled and isValid search.
     */
    private Map<String,Object> settings;
    /**
     * Parsed Employees/details response, or the value under the
     * tenant+username+"-employeeDetailsResultEnc" key on an offline login.
     */
    private Map<String, Object> employeeDetails;
    /**
     * Activity type names. When loaded from the server, "Select Activity Type" comes first,
     * followed by the active names. login resets it to null so that getActivityTypes reloads it
     * for the new tenant.
     */
    private String[] activityTypes;
    /**
     * Billing code names in server order. login resets it to null, and getBillingCodes refills it
     * from the server or from the tenant+"-billingCodesEnc" key.
     */
    private String[] billingCodes;
    /**
     * Built by applyMenuOrder, indexed by SortOrder minus one. While it is null, getMenuItems
     * returns the superclass list instead.
     */
    private MenuItem[] menuItems;
    /**
     * Offline flag read by isOffline. login sets it from offlineLogOn at every call, the
     * failed-token path sets it to true when the held password matches, and setOffline overwrites
     * it directly.
     */
    private boolean offline;
    /**
     * True only while the nested login call from the failed-token path runs. The nested call
     * therefore starts with offline set and takes the restore route, and isOffline does not call
     * refresh during it.
     */
    private boolean offlineLogOn;
    /**
     * The running activity as last determined. loadCurrentActivity, start, restart, finish,
     * saveActivity and the sync paths all overwrite it. Many callers set it to null first, so a
     * lookup that finds nothing leaves it null rather than stale.
     */
    private Activity currentActivity;
    /**
     * Working copy of the list under tenant+username+"-activities1For"+appointmentId+"Enc".
     * startActivity and restartActivity read it again from that key before each append, so it
     * never carries entries across appointments.
     */
    private ArrayList appointmentActivities;
    /**
     * Working copy of the list under tenant+username+"-activities1ForNoApptEnc". It is read again
     * before each append, in the same way as appointmentActivities.
     */
    private ArrayList noAppointmentActivities;
    String savedUsername=s.b("usernameSaved","");

    /**
     * Filled from the second element of the "root" list in the Employees/name response during an
     * online login. It stays "" when that list has fewer than two elements.
     */
    String employeeLastName = "";
    /**
     * Filled from the first element of the "root" list in the Employees/name response. It stays ""
     * when the list is missing or empty.
     */
    String employeeFirstName="";

    w logo = null;

    /**
     * Body text of the most recent accept response. acceptAppointment sets it through
     * setResponseMessage and reads it back to build its return value. Nothing resets it between
     * calls.
     */
    private String responseMessage;

    // Separate caches for each Scope
    private final Map<Scope, CachedAppointments> appointmentCache = new HashMap();
    private final Map<Scope, Object> resultCache = new HashMap();

    /**
     * Returns the server-ordered array once applyMenuOrder has run in the current login. Before
     * that, and after login has reset menuItems, it returns the superclass list.
     */
    @Override
    public MenuItem[] getMenuItems() {
        if(menuItems != null) {
            return menuItems;
        }
        return super.getMenuItems();
    }

    /**
     * Re-runs login with the current tenant and username and with the password s.b gives for
     * "login-"+tenant+username. isOffline calls this when the connectivity check passes while the
     * offline flag is still set. The login can then reset offline and reload every field.
     */
    @Override
    public void refresh() {
        String password = s.b("login-"+tenant+username, null);
        try {
            // An empty tenant skips the login entirely, and so does any earlier login that never
            // set tenant to a non-empty name.
            if(!tenant.isEmpty()){
                login(username, password, tenant);
            }

        }catch (ServiceException ex){
            // A failed re-login does not propagate to the caller. The login form is cleared, and
            // the exception message is passed to com.codename1.f.m.a together with 4000.
            new LoginForm().clearForm();
            com.codename1.f.m.a(ex.getMessage(), 4000);
        }
    }

    /**
     * Follows one of three routes. The restore route runs when isOffline() is true: it matches the
     * held password and reads everything from keys. The online route runs when the token request
     * succeeds: it requests settings, employee details, the employee name and the menu in that
     * order, throwing on the first f() other than 200. A failed token request retries through the
     * restore route if the held password matches, and otherwise throws a message taken from the
     * token response.
     */
    @Override
    public void login(final String username, final String password, final String tenant) throws ServiceException {
        this.tenant = tenant;
        this.username = username;

        // Clearing these three forces getActivityTypes, getBillingCodes and getMenuItems to reload
        // for this tenant and user instead of returning values from a previous login.
        activityTypes = null;
        billingCodes = null;
        menuItems = null;
        // offline starts from offlineLogOn. A normal call therefore starts with the flag false,
        // and only the nested retry starts with it set. isOffline can still report true if
        // org.b.a.a_2.a() is false.
        offline = offlineLogOn;

        // In the restore route the password must equal the one recorded at the last successful
        // online login for the same tenant and user. A null record or any difference throws
        // ServiceException before any field is restored.
        if (isOffline()) {

            String passCheck = s.b("login-"+tenant+username, null);
            if (passCheck == null || !passCheck.equals(password)) {
                throw new ServiceException("Login Failed: Credentials doesn't match locally cached user data");
            }
            // Settings and the per-user employee details come from the keys the online route
            // filled. A missing key leaves settings or employeeDetails null, and billingCodes or
            // activityTypes stay null from the reset above.
            settings = (Map<String,Object>)t.a().g(tenant + "-settingsResultEnc");
            Object [] dataInfo = (Object[]) t.a().g(tenant+"-billingCodesEnc");
            if(dataInfo!=null) {
                // The value read back is typed Object[], so it is copied into a new String[] with
                // System.arraycopy. That call checks at run time that each element is a String.
                billingCodes = new String[dataInfo.length];
                System.arraycopy(dataInfo, 0, billingCodes, 0, dataInfo.length);
            }

            employeeDetails = (Map<String,Object>)t.a().g(tenant+username+ "-employeeDetailsResultEnc");
            dataInfo = (Object[]) t.a().g(tenant+"-activityTypesEnc");

            if(dataInfo!=null) {
                activityTypes = new String[dataInfo.length];
                System.arraycopy(dataInfo, 0, activityTypes, 0, dataInfo.length);
            }

            currentActivity = null;

            // The running activity is searched first among activities with an appointment
            // ("true"), and only if none is found among those without one ("false"). With cached
            // true both searches look only at values under keys.
            loadCurrentActivity("true",true,null);

            if(currentActivity==null){
                loadCurrentActivity("false",true,null);
            }

            // The menu order held from the last online login is applied again. Without it,
            // menuItems stays null and getMenuItems falls back to the superclass.
            Map<String, Object> menuOrder = (Map<String, Object>) t.a().g(tenant+"-menuOrderEnc");
            if(menuOrder != null) {
                applyMenuOrder(menuOrder);
            }

            // The window runs from now to now plus getScheduleDays() days. For example, 7 days
            // adds 7*24*60*60000 = 604,800,000 ms. Here cached is true, so fetchAppointments only
            // reads the held APPOINTMENTS list and does not request anything.
            DEFAULT.fetchAppointments(
                    new Date(),
                    new Date(System.currentTimeMillis() + DEFAULT.getScheduleDays() * 24 * 60 * 60000),
                    Scope.APPOINTMENTS, true
            );
            return;
        }

        // Local subclass of com.codename1.j.e whose a(InputStream) keeps the parsed body in
        // result, so the code after q.g().a(r) can read "error" and "access_token". The empty
        // a(int, String) override replaces the inherited behaviour for that callback with nothing.
        class TokenRequest extends com.codename1.j.e {
            Map<String, Object> result;

            TokenRequest() {
                // The token path uses the tenant's "_idsrv" host prefix, while all other requests
                // use "_api". A wrong tenant therefore shows up first here.
                super("https://api.appservice.example/" + tenant + "_idsrv/core/connect/token");
            }

            @Override
            protected void a(InputStream input) throws IOException {
                result = new com.codename1.j.l().a(new InputStreamReader(input, "UTF-8"));
            }

            @Override
            protected void a(int code, String message) {
            }
        }
        TokenRequest r = new TokenRequest();
        // Form fields for a password grant with scope i2s2webapi. The username and password are
        // passed exactly as the caller supplied them.
        r.c("username", username);
        r.c("password", password);
        r.c("client_id", "YOUR_CLIENT_ID");
        r.c("client_secret", "YOUR_CLIENT_SECRET");
        r.c("grant_type", "password");
        r.c("scope", "i2s2webapi");
        r.d(true);
        r.e(true);
        q.g().a(r);
        // Success needs a parsed body and an f() value of at most 202. Anything else falls through
        // to the else branch, which compares the held password before deciding whether to go
        // offline or to throw.
        if (r.result != null && r.f() <= 202) {

            // Even a successful body may carry an "error" entry. A non-empty one aborts the login,
            // with its text appended to the message.
            String resError = (String) r.result.get("error");

            if (resError != null && resError.length() > 0) {
                throw new ServiceException("Login Failed: Please check valid username/password\n"+resError);
            }
            accessToken = (String) r.result.get("access_token");

            if (accessToken == null || accessToken.isEmpty()) {
                throw new ServiceException("Login Failed: Try to Re-Login into Application");
            }
            // The password is recorded under "login-"+tenant+username only after a non-empty token
            // arrives. The restore route and the failed-token retry can therefore accept only
            // credentials that once worked online.
            s.a("login-"+tenant + username, password);
            q.g().a("Authorization", "Bearer " + accessToken);
            // The handler puts the parsed settings into the field and, if they are non-null, under
            // tenant+"-settingsResultEnc". The restore route in login reads them back from that
            // key.
            com.codename1.j.e settingsRequest = new com.codename1.j.e("https://api.appservice.example/" + tenant + "_api/api/Settings/mobile", false) {
                @Override
                protected void a(InputStream input) throws IOException {
                    com.codename1.j.l parser = new com.codename1.j.l();
                    settings = parser.a(new InputStreamReader(input, "UTF-8"));
                    if (settings != null) {
                        t.a().a(tenant + "-settingsResultEnc", settings);
                    }
                }
            };
            settingsRequest.d(true);
            settingsRequest.e(true);
            q.g().a(settingsRequest);
            // Any f() other than 200 aborts the login at this point. The token and the recorded
            // password from the steps above remain in place.
            if (settingsRequest.f() != 200) {
                throw new ServiceException("No Connectivity and Credentials are not available locally");
            }
            // The handler puts the employee details into the field and under a key that includes
            // the username. Each user of a tenant therefore has separate details for the restore
            // route.
            com.codename1.j.e employeeRequest = new com.codename1.j.e("https://api.appservice.example/" + tenant + "_api/api/Employees/details", false) {
                @Override
                protected void a(InputStream input) throws IOException {
                    com.codename1.j.l parser = new com.codename1.j.l();
                    employeeDetails = parser.a(new InputStreamReader(input, "UTF-8"));
                    if (employeeDetails != null) {
                        t.a().a(tenant  + username + "-employeeDetailsResultEnc", employeeDetails);
                    }
                }
            };
            employeeRequest.d(true);
            employeeRequest.e(true);
            q.g().a(employeeRequest);
            if (employeeRequest.f() != 200) {
                throw new ServiceException("No Connectivity and Credentials are not available locally");
            }
            // Only the "root" list of this response is used: element 0 becomes employeeFirstName
            // and element 1 becomes employeeLastName. Neither name is kept under a key, so an
            // offline login leaves both unchanged.
            com.codename1.j.e employeeNameRequest = new com.codename1.j.e("https://api.appservice.example/" + tenant + "_api/api/Employees/name", false) {
                Map<String, Object> result;
                @Override
                protected void a(InputStream input) throws IOException {
                    com.codename1.j.l parser = new com.codename1.j.l();
                    result = parser.a(new InputStreamReader(input, "UTF-8"));
                    if (result != null) {

                        java.util.List namesList = (java.util.List) result.get("root");

                        // An empty or missing list keeps both names as they were. A one-element
                        // list sets only the first name.
                        if (namesList != null && namesList.size() > 0) {
                            employeeFirstName = (String) namesList.get(0);

                            if(namesList.size()>1){
                                employeeLastName = (String) namesList.get(1);
                            }

                        }

                    }
                }

            };
            employeeNameRequest.d(true);
            employeeNameRequest.e(true);
            q.g().a(employeeNameRequest);

            if (employeeNameRequest.f() != 200) {
                throw new ServiceException("No Connectivity and Credentials are not available locally");
            }
            // A parsed menu response goes straight to applyMenuOrder. That method both builds
            // menuItems and, while online, passes the map to t.a().a under tenant+"-menuOrderEnc"
            // for the restore route.
            com.codename1.j.e menuRequest = new com.codename1.j.e("https://api.appservice.example/" + tenant + "_api/api/MenuItems/mobile", false) {
                @Override
                protected void a(InputStream input) throws IOException {
                    com.codename1.j.l parser = new com.codename1.j.l();
                    Map<String, Object> result = parser.a(new InputStreamReader(input, "UTF-8"));
                    if (result != null) {
                        applyMenuOrder(result);
                    }
                }
            };
            menuRequest.d(true);
            menuRequest.e(true);
            q.g().a(menuRequest);

            if (menuRequest.f() != 200) {
                throw new ServiceException("No Connectivity and Credentials are not available locally");
            }

            // The running activity is cleared before the two key-based lookups, so a user without
            // a queued, unfinished start ends the login with currentActivity null.
            currentActivity = null;

            loadCurrentActivity("true",true,null);

            if(currentActivity==null){
                loadCurrentActivity("false",true,null);
            }

            // If isOffline() turned true during the requests above, the login fails here rather
            // than continue with a partly loaded session.
            if (isOffline()) {
                throw new ServiceException("No Connectivity and Credentials are not available locally");
            }

            // With cached false, both lists are requested only while their fields are null. The
            // reset at the top of login guarantees a fresh request for each, and each handler also
            // fills the tenant key used by the restore route.
            getActivityTypes(false);

            getBillingCodes(false);

            // Up to two online attempts are made for the schedule window. If both return null, a
            // final call with cached true reads whatever APPOINTMENTS list is held under the
            // user's key.
            Appointment[] appointment = DEFAULT.fetchAppointments(
                    new Date(),
                    new Date(System.currentTimeMillis() + DEFAULT.getScheduleDays() * 24 * 60 * 60000),
                    Scope.APPOINTMENTS, false
                    );

            if (appointment == null) {
                appointment = DEFAULT.fetchAppointments(
                        new Date(),
                        new Date(System.currentTimeMillis() + DEFAULT.getScheduleDays() * 24 * 60 * 60000),
                        Scope.APPOINTMENTS, false
                );

            }
            if (appointment == null) {
                DEFAULT.fetchAppointments(
                        new Date(),
                        new Date(System.currentTimeMillis() + DEFAULT.getScheduleDays() * 24 * 60 * 60000),
                        Scope.APPOINTMENTS, true
                );

            }
            // The result is ignored. The call matters only when the connectivity check passes
            // while the offline flag is still set, in which case isOffline runs refresh.
            isOffline();
        }
        else {

            String passCheck = s.b("login-"+tenant+username, null);
            // A failed token request combined with a matching held password switches the session
            // to offline. The nested login runs with offlineLogOn true, so it takes the restore
            // route, and offlineLogOn is reset once that call returns normally.
            if (passCheck != null && passCheck.equals(password)){
                // The token request failed but the credentials match the cached ones: continue offline
                this.offline = true;
                // An empty tenant skips the nested login, which leaves the offline flag set and
                // all fields as reset above.
                if(!tenant.isEmpty()){
                    offlineLogOn = true;
                    login(username,password,tenant);
                    offlineLogOn = false;
                }
            }
            else {
                // When error_description is present and non-empty it always becomes the message.
                // f() only chooses the fallback text: 404 gives the application-name message,
                // while 400 and every other value give the credentials message.
                String error = r.result == null ? null : (String) r.result.get("error");
                String res = r.result == null ? null : (String) r.result.get("error_description");
                switch (r.f()) {
                    case 400: {
                        if (res != null && !res.isEmpty()) {
                            throw new ServiceException(res);
                        } else {
                            throw new ServiceException("Login Failed: Please enter valid Username and Password");
                        }

                    }
                    case 404: {
                        if (res != null && !res.isEmpty()) {
                            throw new ServiceException(res);
                        } else {
                            throw new ServiceException("Login Failed: Not a valid Application Name");
                        }
                    }
                    default: {
                        if (res != null && !res.isEmpty()) {
                            throw new ServiceException(res);
                        } else {
                            throw new ServiceException("Login Failed: Please enter valid Username and Password");
                        }
                    }

                }
            }
        }
    }

    /**
     * Returns 1 when every activity fetched for the appointment has status Finished, ignoring
     * case, and also when there are none. It returns 0 at the first other status, and -1 when the
     * fetch returns null or DEFAULT.isOffline() is true.
     */
    @Override
    public int verifyActivitiesFinished(String appointmentId) {
        int result = 1;
        Activity [] activities = DEFAULT.fetchActivities(appointmentId);
        if (activities == null || DEFAULT.isOffline()) {
            return -1;
        }

        if (activities.length > 0) {
                java.util.List<Activity>activitiesWithUpdate = Arrays.asList(activities);
                ArrayList<Activity> input = new ArrayList();
                if (DEFAULT.isOffline()) {
                    return -1;
                }

                for (Activity currentActivities:activitiesWithUpdate){

                    // A null status counts as not finished, because
                    // "Finished".equalsIgnoreCase(null) is false. One such activity makes the
                    // result 0.
                    String activityStatus = currentActivities.getStatus();
                    if("Finished".equalsIgnoreCase(activityStatus)){
                        result = 1;
                    }
                    else {
                        result = 0;
                        break;
                    }
                }

        }
        return result;
    }

    /**
     * Returns 1 when the appointment has queued offline commands or the server lists submitted
     * activities for it, and 0 when both are empty. It returns -1 when isOffline() is true or when
     * the final server lookup returns null.
     */
    @Override
    public int getActivityCount(String appointmentId) {
        int result = 0;
        if (isOffline()) {
            return -1;
        } else {
            java.util.List<OfflineCommand> offlineCommands;
            String ref = tenant+username+appointmentId + "-offlineCommandsEnc";
            // Queued commands for an appointment sit under
            // tenant+username+appointmentId+"-offlineCommandsEnc". Any entry there counts as an
            // activity without asking the server.
            if(t.a().e(ref)){
                offlineCommands = (java.util.List<OfflineCommand>) t.a().g(tenant+username+appointmentId + "-offlineCommandsEnc");
                if(offlineCommands != null && offlineCommands.size() >0){
                    result=1;
                }
            }
            if(result==1)
            {
                return result;
            }
            else {
                Activity[] activities ;

                // The server list comes first. On null, getSubmittedActivities supplies the list
                // held under the "-activitiesFor" key, which is [] when absent. An empty result
                // from either source triggers one more fetch, and a null from that fetch gives -1.
                activities = DEFAULT.fetchSubmittedActivities(appointmentId);
                if (activities == null) {
                    activities = DEFAULT.getSubmittedActivities(appointmentId);
                }
                if (activities.length == 0) {
                    activities = DEFAULT.fetchSubmittedActivities(appointmentId);
                }
                if (activities != null && activities.length == 0) {
                    result = 0;
                }
                else if (activities == null)
                {
                    return -1;
                }
                else {
                    result = 1;

                }
            }
        }
        return result;
    }

    // Replays the queued offline commands; 1 when everything is synced, -1 when offline or unsynced
    @Override
    public int syncOfflineCommands(String appointmentId) {
        int result;
        // The three keys match those that queueOfflineCommand chooses from: per appointment, for
        // appointment ids of "-1", and for locationService.
        String appointmentQueueKey = tenant+username+appointmentId + "-offlineCommandsEnc";
        String activityQueueKey = tenant + username + "-offlineCommandsActivityEnc";
        String locationQueueKey = tenant + username + "-offlineCommandsLocEnc";

        if(t.a().e(appointmentQueueKey)) {
            // The loop walks offlineCommands and records each replayed or already-done command in
            // replayedCommands. remainingCommands, from a second read of the same key, is the list
            // that gets pruned and handed back to t.a().a.
            java.util.List<OfflineCommand> offlineCommands = (java.util.List<OfflineCommand>) t.a().g(tenant + username + appointmentId + "-offlineCommandsEnc");
            java.util.List<OfflineCommand> remainingCommands = (java.util.List<OfflineCommand>) t.a().g(tenant + username + appointmentId + "-offlineCommandsEnc");
            java.util.List<OfflineCommand> replayedCommands = new ArrayList<>();
            if (offlineCommands != null && !isOffline()) {
                boolean success = true;
                for (OfflineCommand cmd : offlineCommands) {
                    // If the service goes offline in the middle of the loop, currentActivity is
                    // rebuilt from keys and -1 is returned at once, without handing any queue back
                    // to t.a().a.
                    if (DEFAULT.isOffline()) {
                        currentActivity = null;
                        loadCurrentActivity("true", true, appointmentId);
                        if (currentActivity == null) {
                            loadCurrentActivity("false", true, null);
                        }
                        return -1;
                    }

                    // Once a replay fails, success stays false. The remaining commands are skipped
                    // but stay in remainingCommands, so they are kept for the next sync.
                    if (success && !DEFAULT.isOffline()) {
                        // The server list is fetched again for every command, so a start replayed
                        // earlier in this loop is already visible when the next command is
                        // compared.
                        Activity[] activities = DEFAULT.fetchSubmittedActivities(appointmentId);

                        if (activities == null ) {
                            currentActivity = null;
                            loadCurrentActivity("true", true, appointmentId);
                            if (currentActivity == null) {
                                loadCurrentActivity("false", true, null);
                            }
                            return -1;
                        }

                        switch (cmd.getName()) {
                            case "startActivity": {
                                // Argument positions follow the order startActivity and
                                // restartActivity use when queuing: 0 is the type, 5 the start
                                // time in ms, and 7 the local activity id.
                                Long cmdStartTime = (Long) cmd.getArguments()[5];
                                String title = (String) cmd.getArguments()[0];
                                String resultCmd = cmd.getResult();
                                // true when the server has no matching started activity yet
                                boolean missingOnServer = true;
                                if(activities != null && activities.length > 0 )
                                {
                                    for (Activity serverActivity : activities) {
                                        // A server activity matches when its title equals the
                                        // command's ignoring case, the command is still "False",
                                        // and both start times fall in the same toMinutes minute.
                                        // For example, 09:00:10 and 09:00:50 match, but 09:00:50
                                        // and 09:01:05 do not. A start of -1 on either side never
                                        // matches.
                                        if (serverActivity != null && title != null && serverActivity.getTitle().equalsIgnoreCase(title) && "False".equalsIgnoreCase(cmd.getResult())) {

                                                if("Interpreting".equalsIgnoreCase(title)){
                                                    long startTimes = serverActivity.getStartTime();
                                                    String category = serverActivity.getBillingCode();
                                                    String location = serverActivity.getBillingNote();
                                                    String subject = serverActivity.getConfirmerName();
                                                    String venue = serverActivity.getConfirmerPhone();

                                                    if (startTimes == -1 || cmdStartTime == -1 || toMinutes(startTimes) != toMinutes(cmdStartTime)) {
                                                        continue;
                                                    }
                                                }
                                                else {
                                                    long startTimes = serverActivity.getStartTime();
                                                    if (startTimes == -1 || cmdStartTime == -1 || toMinutes(startTimes) != toMinutes(cmdStartTime)) {
                                                        continue;
                                                    }
                                                }
                                                missingOnServer = false;
                                                break;
                                        }
                                    }
                                }

                                // Only a command that is unmatched and still "False" is replayed.
                                // A matched or already-"True" command is marked "True" and added
                                // to replayedCommands without a request. After a successful start
                                // replay, s.a is called with "strActive" and true.
                                if (activities != null && !DEFAULT.isOffline()) {
                                    if (missingOnServer && "False".equalsIgnoreCase(cmd.getResult())) {
                                        success = replayOfflineCommand(cmd);
                                        if (success) {
                                            s.a("strActive",true);
                                            cmd.setResult("True");
                                            replayedCommands.add(cmd);
                                        }
                                    } else {
                                        cmd.setResult("True");
                                        replayedCommands.add(cmd);
                                    }
                                }

                            }
                            break;
                            case "finishActivity": {
                                // finishActivity commands carry the whole Activity at argument 0,
                                // so its own start and end times are used for matching.
                                Activity cmdActivity = (Activity) cmd.getArguments()[0];

                                long cmdStartTime = cmdActivity.getStartTime();
                                long cmdEndTime = cmdActivity.getEndTime();
                                String title = cmdActivity.getTitle();
                                // true when the server has no matching finished activity yet
                                boolean missingOnServer = true;

                                if(activities != null && activities.length > 0 )
                                {
                                    for(int i =0;i< activities.length;i++) {
                                            // A finish matches only a server activity with the
                                            // same title and status Finished, where both the start
                                            // minute and the end minute agree. An end of -1 on
                                            // either side never matches, so such a finish is
                                            // replayed.
                                            if (activities[i].getTitle() != null && title != null && activities[i].getTitle().equalsIgnoreCase(title) && "Finished".equalsIgnoreCase(activities[i].getStatus())) {

                                                if ("Interpreting".equalsIgnoreCase(title)) {
                                                    long startTimes = activities[i].getStartTime();
                                                    long endTimes = activities[i].getEndTime();

                                                    if (endTimes == -1 || cmdEndTime == -1 || toMinutes(endTimes) != toMinutes(cmdEndTime) || toMinutes(startTimes) != toMinutes(cmdStartTime) || !"Finished".equalsIgnoreCase(activities[i].getStatus())) {
                                                        continue;
                                                    }
                                                } else {
                                                    long startTimes = activities[i].getStartTime();
                                                    long endTimes = activities[i].getEndTime();

                                                    if (endTimes == -1 || cmdEndTime == -1 || toMinutes(endTimes) != toMinutes(cmdEndTime) || toMinutes(startTimes) != toMinutes(cmdStartTime) || !"Finished".equalsIgnoreCase(activities[i].getStatus())) {
                                                        continue;
                                                    }
                                                }
                                                missingOnServer = false;
                                                break;
                                            }
                                    }
                                }

                                if (!DEFAULT.isOffline()) {
                                    if (missingOnServer && "False".equalsIgnoreCase(cmd.getResult())) {

                                        success = replayOfflineCommand(cmd);
                                        if (success) {
                                            cmd.setResult("True");
                                            replayedCommands.add(cmd);

                                        }
                                    } else {
                                        cmd.setResult("True");
                                        replayedCommands.add(cmd);
                                    }
                                }

                                // drop the finished activity from the locally cached list
                                String refName = tenant + username + "-activities1For" + appointmentId + "Enc";
                                // The finished entry is removed from the appointment's local list
                                // when its title, its local id and the queued activity's Finished
                                // status all match. Other entries keep their order, and the list
                                // is handed back even when nothing was removed.
                                java.util.List<Activity> storedActivities = null;
                                if (t.a().e(refName)) {
                                    storedActivities = (ArrayList<Activity>) t.a().g(refName);
                                    if (storedActivities != null) {
                                        Object[] storedArray = storedActivities.toArray();
                                        if (storedArray != null && storedArray.length > 0) {
                                            java.util.List<Activity> remainingActivities = new ArrayList<>();

                                            for (Object active2 : storedArray) {
                                                Activity storedActivity = (Activity) active2;
                                                remainingActivities.add(storedActivity);
                                                if(storedActivity.getTitle().equalsIgnoreCase(title) && cmdActivity.getLocalId().equals(storedActivity.getLocalId()) && "Finished".equalsIgnoreCase(cmdActivity.getStatus())) {
                                                    remainingActivities.remove(storedActivity);
                                                }
                                            }
                                            String refName1 = tenant+username+"-activities1For"+appointmentId+"Enc";
                                            t.a().a(refName1, remainingActivities);
                                        }

                                    }
                                }

                            }
                            break;
                            default:
                                break;
                        }
                    }
                }
                // If the service is offline after the loop, remainingCommands goes back under the
                // queue key without pruning, so every command is retried on the next sync.
                if(DEFAULT.isOffline())
                {
                    t.a().a(tenant+username+appointmentId + "-offlineCommandsEnc", remainingCommands);
                    currentActivity = null;
                    loadCurrentActivity("true",true,appointmentId);
                    if(currentActivity==null){
                        loadCurrentActivity("false",true,null);
                    }
                    return -1;
                }

                // Each remaining command is removed when its activity id and name match a replayed
                // command, ignoring case. After a removal the iterator restarts from the front, so
                // a list of n commands can be rescanned up to n times. Ids of "-1" or "" never
                // match, so such commands stay queued.
                ListIterator<OfflineCommand> commandIterator = remainingCommands.listIterator(0);
                while (commandIterator.hasNext()) {
                    OfflineCommand cmd1 = commandIterator.next();

                    for (OfflineCommand cmd2 : replayedCommands) {

                        if(!"-1".equals(getCommandActivityId(cmd1)) && !getCommandActivityId(cmd1).isEmpty() && !"-1".equals(getCommandActivityId(cmd2)) && !getCommandActivityId(cmd2).isEmpty()) {
                            if (getCommandActivityId(cmd1).equalsIgnoreCase(getCommandActivityId(cmd2)))
                                if (cmd1.getName() != null && cmd2.getName() != null)
                                    if (cmd1.getName().equalsIgnoreCase(cmd2.getName()))
                                    {
                                        commandIterator.remove();
                                        commandIterator = remainingCommands.listIterator();
                                        break;
                                    }
                        }
                    }
                }
                // The queue key is passed to t.a().d only when every replay succeeded, nothing
                // remains, and DEFAULT.isOffline() is false. Otherwise the leftovers are handed
                // back and result becomes 0, which also stops the other two queues in this call.
                if (success) {
                    if (remainingCommands.isEmpty() && !DEFAULT.isOffline()) {
                        t.a().d(tenant + username + appointmentId + "-offlineCommandsEnc");
                        result = 1;
                    } else {
                        t.a().a(tenant + username + appointmentId + "-offlineCommandsEnc", remainingCommands);
                        result = 0;
                    }
                } else {
                    t.a().a(tenant + username + appointmentId + "-offlineCommandsEnc", remainingCommands);
                    result = 0;
                }
            }
            else{
                // A null queue, or an offline state before the loop, sets 1 here. The final
                // DEFAULT.isOffline() check still decides whether 1 or -1 is returned.
                result = 1;
            }
        }
        else{
            // Without a queue for this appointment, the appointment part counts as synced and the
            // other two queues may run.
            result = 1;
        }
        // The no-appointment queue holds starts and finishes that had no appointment id when
        // queued, under tenant+username+"-offlineCommandsActivityEnc".
        if(result!=0 && !(t.a().e(appointmentQueueKey)) && t.a().e(activityQueueKey)) {
            java.util.List<OfflineCommand> offlineCommands = (java.util.List<OfflineCommand>) t.a().g(tenant + username + "-offlineCommandsActivityEnc");
            java.util.List<OfflineCommand> remainingCommands = (java.util.List<OfflineCommand>) t.a().g(tenant + username + "-offlineCommandsActivityEnc");
            java.util.List<OfflineCommand> replayedCommands = new ArrayList<>();
            if (offlineCommands != null && !DEFAULT.isOffline()) {
                boolean success = true;
                // count is the 1-based position of the current command. Starts are compared and
                // replayed only while count is below the queue size, so a startActivity in the
                // last position is left untouched in this pass.
                int count = 0;
                for (OfflineCommand cmd : offlineCommands) {
                    if (DEFAULT.isOffline()) {
                        currentActivity = null;
                        loadCurrentActivity("true", true, appointmentId);
                        if (currentActivity == null) {
                            loadCurrentActivity("false", true, null);
                        }
                        return -1;
                    }
                    if (success) {
                        count++;
                        java.util.List<Activity> input;
                        // The server's activities without an appointment are fetched for every
                        // command. A null result means offline, or an f() of 502, 401 or 0, and
                        // ends the sync with -1.
                        input = fetchInterpreterActivities("false", false, null);
                        if (input == null) {
                            return -1;
                        }

                        if (DEFAULT.isOffline() || input == null) {
                            currentActivity = null;
                            loadCurrentActivity("true", true, appointmentId);
                            if (currentActivity == null) {
                                loadCurrentActivity("false", true, null);
                            }
                            return -1;
                        }
                        switch (cmd.getName()) {
                            case "startActivity": {
                                Long cmdStartTime = (Long) cmd.getArguments()[5];
                                String title = (String) cmd.getArguments()[0];
                                if (count < offlineCommands.size()) {
                                    boolean missingOnServer = true;
                                    if(input != null && input.size() > 0) {
                                        for(Activity serverActivity : input) {

                                            // Only server activities with no appointment id and an
                                            // equal title are considered. A start matches on an
                                            // equal start minute alone; both title branches run
                                            // the same minute test.
                                            if (serverActivity.getAppointmentId() == null && serverActivity.getTitle() != null && title != null && serverActivity.getTitle().equalsIgnoreCase(title)) {
                                                if ("Interpreting".equalsIgnoreCase(serverActivity.getTitle()) && "Interpreting".equals(title)) {
                                                    long startTimes = serverActivity.getStartTime();
                                                    if (toMinutes(startTimes) == toMinutes(cmdStartTime)) {
                                                        missingOnServer = false;
                                                        break;
                                                    }
                                                } else {
                                                    long startTimes = serverActivity.getStartTime();
                                                    if (toMinutes(startTimes) == toMinutes(cmdStartTime)) {
                                                        missingOnServer = false;
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    if (!DEFAULT.isOffline()) {
                                        if (missingOnServer && "False".equalsIgnoreCase(cmd.getResult())) {
                                            success = replayOfflineCommand(cmd);
                                            if (success) {
                                                cmd.setResult("True");
                                                replayedCommands.add(cmd);
                                            }
                                        } else {
                                            cmd.setResult("True");
                                            replayedCommands.add(cmd);
                                        }
                                    }else{
                                        currentActivity = null;
                                        loadCurrentActivity("true", true, appointmentId);
                                        if (currentActivity == null) {
                                            loadCurrentActivity("false", true, null);
                                        }
                                        return -1;
                                    }
                                }
                            }
                            break;
                            case "finishActivity": {
                                boolean missingOnServer = true;
                                Activity cmdActivity = (Activity) cmd.getArguments()[0];
                                long cmdStartTime = cmdActivity.getStartTime();
                                long cmdEndTime = cmdActivity.getEndTime();
                                String title = cmdActivity.getTitle();
                                if (input != null && input.size() > 0) {
                                    for (Activity serverActivity : input) {

                                        // A finish needs a server activity with no appointment,
                                        // the same title, status Finished, no -1 end on either
                                        // side, and equal start and end minutes.
                                        if (serverActivity.getAppointmentId() == null && serverActivity.getTitle() != null && title != null && (serverActivity.getTitle().equalsIgnoreCase(title) && "Finished".equalsIgnoreCase(serverActivity.getStatus()))) {
                                            if ("Interpreting".equalsIgnoreCase(title)) {
                                                long startTimes = serverActivity.getStartTime();
                                                long endTimes = serverActivity.getEndTime();
                                                if ((endTimes != -1 && cmdEndTime != -1) && (toMinutes(endTimes) == toMinutes(cmdEndTime) && toMinutes(cmdStartTime) == toMinutes(startTimes)) && "Finished".equalsIgnoreCase(serverActivity.getStatus())) {
                                                    missingOnServer = false;
                                                    break;
                                                }
                                            } else {
                                                long startTimes = serverActivity.getStartTime();
                                                long endTimes = serverActivity.getEndTime();
                                                if ((endTimes != -1 && cmdEndTime != -1) && (toMinutes(endTimes) == toMinutes(cmdEndTime) && toMinutes(cmdStartTime) == toMinutes(startTimes)) && "Finished".equalsIgnoreCase(serverActivity.getStatus())) {
                                                    missingOnServer = false;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                                if (!DEFAULT.isOffline()) {
                                    if (missingOnServer && "False".equalsIgnoreCase(cmd.getResult())) {
                                        success = replayOfflineCommand(cmd);
                                        if (success) {
                                            cmd.setResult("True");
                                            replayedCommands.add(cmd);
                                        }
                                    } else {
                                        cmd.setResult("True");
                                        replayedCommands.add(cmd);
                                    }
                                }else{
                                    currentActivity = null;
                                    loadCurrentActivity("true", true, appointmentId);
                                    if (currentActivity == null) {
                                        loadCurrentActivity("false", true, null);
                                    }
                                    return -1;
                                }
                            }
                            break;
                            default:
                                break;
                        }
                    }
                }
                // If the service is offline after this loop, the unpruned list goes back under the
                // activity-queue key and -1 is returned.
                if(DEFAULT.isOffline())
                {
                    t.a().a(tenant+username+"-offlineCommandsActivityEnc", remainingCommands);
                    currentActivity = null;
                    loadCurrentActivity("true",true,appointmentId);
                    if(currentActivity==null){
                        loadCurrentActivity("false",true,null);
                    }
                    return -1;
                }
                // Every entry in replayedCommands has result "True", so the second half of the
                // condition always holds. Each pass therefore removes the front remaining command
                // together with one replayed entry, and k replays trim the first k remaining
                // commands.
                ListIterator<OfflineCommand> commandIterator2 = remainingCommands.listIterator(0);
                while (commandIterator2.hasNext()) {
                    OfflineCommand active2 = commandIterator2.next();
                    if (!replayedCommands.isEmpty()) {
                        for (OfflineCommand cmd2 : replayedCommands) {

                            if ((!"-1".equals(getCommandActivityId(active2)) && !getCommandActivityId(active2).isEmpty() && !"-1".equalsIgnoreCase(getCommandActivityId(cmd2)) && !getCommandActivityId(cmd2).isEmpty() && getCommandActivityId(active2).equalsIgnoreCase(getCommandActivityId(cmd2)))
                                    || "True".equalsIgnoreCase(cmd2.getResult())) {
                                commandIterator2.remove();
                                commandIterator2 = remainingCommands.listIterator();
                                replayedCommands.remove(cmd2);
                                break;
                            }
                        }
                    }
                }
                // The activity-queue key is passed to t.a().d only when all replays succeeded,
                // nothing is left, and DEFAULT.isOffline() is false. Otherwise the leftovers are
                // handed back under the same key.
                if (success && remainingCommands.isEmpty() && !DEFAULT.isOffline()) {
                    t.a().d(tenant + username + "-offlineCommandsActivityEnc");
                } else {
                    t.a().a(tenant + username + "-offlineCommandsActivityEnc", remainingCommands);
                }
            }
        }
        // Before replaying location points, s.a is called with "LocationTrackingTempOff" and true,
        // and on both exits with false. sendLocation with queue true reads that name through s.b
        // and queues nothing while it is true.
        if (result!=0 && t.a().e(locationQueueKey)) {
            java.util.List<OfflineCommand> offlineCommands = (java.util.List<OfflineCommand>) t.a().g(tenant + username + "-offlineCommandsLocEnc");
            java.util.List<OfflineCommand> replayedCommands = new ArrayList<>();
            s.a("LocationTrackingTempOff", true);
            try {
                if (offlineCommands != null && !isOffline()) {
                    // Each point that was sent, or was already "True", is removed, and the
                    // iterator restarts, so the loop always works on the first remaining point. A
                    // failed send or an offline state stops the loop, and the shortened list goes
                    // back under the location key.
                    ListIterator<OfflineCommand> commandIterator = offlineCommands.listIterator(0);
                    boolean success = true;
                    while (commandIterator.hasNext()) {
                        OfflineCommand active2 = commandIterator.next();
                        if (active2.getResult() != null && "False".equalsIgnoreCase(active2.getResult())) {
                            success = replayOfflineCommand(active2);
                            if (success) {
                                active2.setResult("True");
                                commandIterator.remove();
                            }
                        } else {
                            active2.setResult("True");
                            commandIterator.remove();
                        }
                        commandIterator = offlineCommands.listIterator();
                        if (!success || isOffline()) {
                            break;
                        }
                    }
                }
                t.a().a(tenant + username + "-offlineCommandsLocEnc", offlineCommands);
                s.a("LocationTrackingTempOff", false);
            } catch (Exception mod) {
                s.a("LocationTrackingTempOff", false);
                t.a().a(tenant + username + "-offlineCommandsLocEnc", offlineCommands);
                com.codename1.f.m.a("Co-Modification Exception", 4000);
            }
        }

        // The final state decides the return. Offline always gives -1, and a result of 0 from an
        // unfinished appointment queue also gives -1.
        if(!DEFAULT.isOffline()){
            if(result!=0) {
                result = 1;
            }
            else {
                result = -1;
            }
            return result;
        }
        else {
            return -1;
        }

    }

    /**
     * Whole minutes since the epoch by integer division. For example, 119,999 ms gives 1, while
     * 120,000 and 179,999 both give 2, so two times compare equal only within the same clock
     * minute. -1 gives 0.
     */
    public long toMinutes(long data) {

        return data/60000;
    }

    /**
     * Returns the local activity id of a queued start (argument 7) or finish (the Activity's local
     * id), "" when that id is null, and "-1" for any other command name. The pruning loops in
     * syncOfflineCommands treat both "" and "-1" as having no id.
     */
    public String getCommandActivityId(OfflineCommand cmd){
        String result = "-1";
        if("startActivity".equalsIgnoreCase(cmd.getName())){
            result = (String) cmd.getArguments()[7];
            result = result == null ? "" : result;
        }
        if("finishActivity".equalsIgnoreCase(cmd.getName())){
            Activity type = (Activity)cmd.getArguments()[0];
            result = type.getLocalId();
            result = result== null ? "" : result;
        }
        return result;
    }

    /**
     * Rebuilds menuItems from the "root" list. Each entry's MenuName is matched to a MenuItem key
     * ignoring case, and the matched item gets MenuText as its label and goes to slot SortOrder-1.
     * For example, entries with SortOrder 2, 1 and 3 fill slots 1, 0 and 2. An unknown name leaves
     * its slot null, and a SortOrder above the list size throws ArrayIndexOutOfBoundsException.
     */
    void applyMenuOrder(Map<String, Object> result) {
        // Only a menu received while online is handed to t.a().a under tenant+"-menuOrderEnc". The
        // restore route passes that same map back in while offline.
        if(!isOffline()) {
            t.a().a(tenant + "-menuOrderEnc", result);
        }
        java.util.List<Map<String,Object>> data = (java.util.List<Map<String,Object>>)result.get("root");
        menuItems = new MenuItem[data.size()];
        for(Map<String,Object> item : data) {
            String key = (String)item.get("MenuName");
            String label = (String)item.get("MenuText");
            // SortOrder arrives as a Long and is turned into an int through its decimal text. A
            // missing value throws NullPointerException.
            int sortOrder = Integer.parseInt("" + ((Long)item.get("SortOrder")).longValue());
            for(MenuItem mi : MenuItem.values()) {
                if(mi.getKey().equalsIgnoreCase(key)) {
                    mi.setLabel(label);
                    menuItems[sortOrder - 1] = mi;
                    break;
                }
            }
        }
        n.a(result.toString());
    }

    /**
     * Re-queues an edited activity. The entry with the same local id is dropped from the
     * appointment's local list, its queued start is removed, the running activity and its key are
     * cleared, and restartActivity is called on DEFAULT with queue true and startTime 0 to queue a
     * new start.
     */
    @Override
    public void saveActivity(Activity updatedActivity){
        String localListKey = tenant + username + "-activities1For" + updatedActivity.getAppointmentId() + "Enc";
        if(t.a().e(localListKey)) {
            java.util.ArrayList<Activity> storedActivities = null;
            storedActivities = (ArrayList<Activity>) t.a().g(localListKey);

            if (storedActivities != null) {
                Object[] storedArray;
                storedArray = storedActivities.toArray();

                if(storedArray != null && storedArray.length > 0) {
                    java.util.ArrayList<Activity> remainingActivities = new ArrayList<>();

                    for (Object stored : storedArray) {
                        Activity storedActivity = (Activity) stored;
                        // The matched entry gets the new date and minute but is then left out of
                        // remainingActivities, so only the other entries go back under the key.
                        if(storedActivity.getLocalId().equals(updatedActivity.getLocalId())){
                            storedActivity.setDate(updatedActivity.getDate());
                            storedActivity.setMinuteOfDay(updatedActivity.getMinuteOfDay());
                        }
                        else{
                            remainingActivities.add(storedActivity);
                        }
                    }
                    String refName = tenant+username+"-activities1For"+updatedActivity.getAppointmentId()+"Enc";
                    t.a().a(refName, remainingActivities);
                }
            }
        }
        // Activities with an appointment id use the per-appointment queue. Those without one use
        // the no-appointment queue below, and both paths end in restartActivity.
        if(updatedActivity.getAppointmentId() != null){

            java.util.List<OfflineCommand>offlineCommands = (java.util.List<OfflineCommand>) t.a().g(tenant + username + updatedActivity.getAppointmentId() + "-offlineCommandsEnc");
            if (offlineCommands == null) {
                offlineCommands = new ArrayList<>();
            }
            ListIterator<OfflineCommand> commandIterator = offlineCommands.listIterator(0);
            while (commandIterator.hasNext()) {
                OfflineCommand stored = commandIterator.next();
                if (!"startActivity".equalsIgnoreCase(stored.getName())) {
                    continue;
                }
                String cmdIdActivity = (String) stored.getArguments()[7];
                // Only the first startActivity with the same non-empty local id, ignoring case, is
                // removed before the list goes back under the appointment queue key.
                if (!updatedActivity.getLocalId().isEmpty() && !cmdIdActivity.isEmpty() && updatedActivity.getLocalId().equalsIgnoreCase(cmdIdActivity)) {
                    commandIterator.remove();
                    offlineCommands.listIterator();
                    break;
                }
            }
            String refName = tenant+username+updatedActivity.getAppointmentId()+"-offlineCommandsEnc";
            t.a().a(refName, offlineCommands);
            currentActivity =null;
            t.a().d(tenant+"-"+username+"-currentActivityEnc");
            DEFAULT.restartActivity(updatedActivity.getTitle(),updatedActivity.getAppointmentId(),updatedActivity.getAppointmentNumber(),0L,true,updatedActivity,updatedActivity.getLatitude(),updatedActivity.getLongitude());
            return;
        }
        // For an activity without an appointment, the first queued command whose local id matches
        // is removed unless the edited activity is finished.
        java.util.List<OfflineCommand>offlineCommands = (java.util.List<OfflineCommand>) t.a().g(tenant + username + "-offlineCommandsActivityEnc");
        if (offlineCommands == null) {
            offlineCommands = new ArrayList<>();
        }
        for (OfflineCommand stored : offlineCommands){
            String cmdId = getCommandActivityId(stored);
            if (updatedActivity.getLocalId().equalsIgnoreCase(cmdId) && !"finished".equalsIgnoreCase(updatedActivity.getStatus())){
                offlineCommands.remove(stored);
                break;
            }
        }
        currentActivity =null;
        t.a().d(tenant+"-"+username+"-currentActivityEnc");
        DEFAULT.restartActivity(updatedActivity.getTitle(),null,null,0L,true,updatedActivity,updatedActivity.getLatitude(),updatedActivity.getLongitude());
    }

    /**
     * With cached true, sets currentActivity from the value under
     * tenant+"-"+username+"-currentActivityEnc", but only if its status is Started and the
     * matching queue's last startActivity has no finishActivity with the same local id; otherwise
     * it sets null. An active value of "true" looks at activities with an appointment, and any
     * other value at those without. With cached false, it requests Activities/interpreter/running/
     * followed by active.
     */
    private void loadCurrentActivity(String active, boolean cached, String activityId) {

        if (cached) {
            currentActivity = null;
            String refName = tenant + "-" + username + "-currentActivityEnc";
            // activity belonging to an appointment
            if ("true".equalsIgnoreCase(active)) {
                // currentActivity was just set to null, so the second test always holds. The
                // branch runs whenever t.a().e is true for the running-activity key.
                if (t.a().e(refName) && currentActivity == null) {

                    Activity cachedActivity = (Activity) t.a().g(tenant + "-" + username + "-currentActivityEnc");

                    // An activity held without an appointment id is ignored here, which leaves
                    // currentActivity null for the "true" search.
                    if (cachedActivity != null && cachedActivity.getAppointmentId() != null) {

                        String refName1 = tenant + username + cachedActivity.getAppointmentId() + "-offlineCommandsEnc";

                        if (t.a().e(refName1)) {

                            java.util.List<OfflineCommand> startCommands = (java.util.List<OfflineCommand>) t.a().g(refName1);
                            java.util.List<OfflineCommand> finishCommands = (java.util.List<OfflineCommand>) t.a().g(refName1);

                            // true when the last queued start has no matching finish
                            boolean startUnfinished = false;

                            // startUnfinished is overwritten for each startActivity, so only the
                            // last queued start decides. For example, [start A, finish A, start B]
                            // gives true, and [start A, start B, finish B] gives false.
                            if (startCommands != null) {
                                for (OfflineCommand loopCmdStart : startCommands) {
                                    if ("startActivity".equalsIgnoreCase(loopCmdStart.getName())) {
                                        String startLocalId = (String) loopCmdStart.getArguments()[7];
                                        boolean finished = false;
                                        for (OfflineCommand loopCmdFinish : finishCommands) {
                                            if ("finishActivity".equalsIgnoreCase(loopCmdFinish.getName())) {
                                                Activity cmdFinish = (Activity) loopCmdFinish.getArguments()[0];
                                                if (cmdFinish != null) {
                                                    long endTime = cmdFinish.getEndTime();
                                                    String finishId = cmdFinish.getLocalId();
                                                    // A finish counts only when both its appointment id
                                                    // and its local id equal those of the start.
                                                    if ((cmdFinish.getAppointmentId().equalsIgnoreCase(cachedActivity.getAppointmentId())) && finishId.equals(startLocalId)) {
                                                        finished = true;
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                        startUnfinished = !finished;
                                    }
                                }
                            }
                            // Both conditions are required. A Started activity whose start was
                            // already finished in the queue, or a held activity with another
                            // status, gives null.
                            if (startUnfinished && "Started".equalsIgnoreCase(cachedActivity.getStatus())) {

                                currentActivity = (Activity) t.a().g(tenant + "-" + username + "-currentActivityEnc");
                            } else {

                                currentActivity = null;
                            }
                        }
                    }
                }
            }
            // activity without an appointment
            else {

                // The no-appointment branch reads the running-activity key without first checking
                // it with t.a().e, and matches finishes by local id alone.
                Activity cachedActivity = (Activity) t.a().g(refName);

                if (cachedActivity != null && cachedActivity.getAppointmentId() == null) {

                    String refName1 = tenant + username + "-offlineCommandsActivityEnc";

                    if (t.a().e(refName1)) {

                        java.util.List<OfflineCommand> startCommands = (java.util.List<OfflineCommand>) t.a().g(refName1);
                        java.util.List<OfflineCommand> finishCommands = (java.util.List<OfflineCommand>) t.a().g(refName1);

                        boolean startUnfinished = false;

                        if (startCommands != null ) {
                            for (OfflineCommand loopCmdStart : startCommands) {
                                if ("startActivity".equalsIgnoreCase(loopCmdStart.getName())) {
                                    String startLocalId = (String) loopCmdStart.getArguments()[7];
                                    boolean finished = false;
                                    for (OfflineCommand loopCmdFinish : finishCommands) {
                                        if ("finishActivity".equalsIgnoreCase(loopCmdFinish.getName())) {
                                            Activity cmdFinish = (Activity) loopCmdFinish.getArguments()[0];
                                            if (cmdFinish != null) {
                                                long endTime = cmdFinish.getEndTime();
                                                String finishId = cmdFinish.getLocalId();
                                                if (finishId.equals(startLocalId)) {
                                                    finished = true;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    startUnfinished = !finished;
                                }
                            }
                        }
                        if (startUnfinished && "Started".equalsIgnoreCase(cachedActivity.getStatus())) {

                            currentActivity = (Activity) t.a().g(tenant + "-" + username + "-currentActivityEnc");
                        } else {

                            currentActivity = null;
                        }
                    }
                }
            }
            return;
        }
        // Server path: currentActivity is cleared and then rebuilt from the response items.
        currentActivity = null;
        String[] activities = new String[1];
        activities[0] = null;

        // Each "root" item overwrites currentActivity in turn, so the last item wins. When
        // activityId is given, items for other appointments produce null, so a non-matching last
        // item leaves currentActivity null. The start time comes from CreateDateEpoch.
        com.codename1.j.e activityRequest = new com.codename1.j.e("https://api.appservice.example/" + tenant + "_api/api/Activities/interpreter/running/" + active, false) {
            @Override
            protected void a(InputStream input) throws IOException {
                com.codename1.j.l parser = new com.codename1.j.l();
                Map<String, Object> result = parser.a(new InputStreamReader(input, "UTF-8"));

                java.util.List<Map<String,Object>> data = (List<Map<String, Object>>) result.get("root");

                if(data != null) {
                    int i = 0;
                    while (data.size() > 0 && i < data.size()) {
                        Map<String,Object> item = data.get(i);
                        String type = (String)item.get("ActivityTypeName");

                        boolean hasAppointment = "true".equalsIgnoreCase((String)item.get("HasAppointment"));
                        String appointmentId = null;
                        String appointmentNumber = "";
                        if(hasAppointment) {
                            // AppointmentId arrives as a Long and is kept as its decimal text,
                            // which is the form the activityId comparison below expects.
                            appointmentId = "" + ((Long)item.get("AppointmentId")).longValue();
                            appointmentNumber = (String)item.get("AppointmentNumber");
                        }
                        Long startTime = (Long)item.get("CreateDateEpoch");
                        Date appointmentDate = new Date(startTime.longValue());
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(appointmentDate);
                        Activity activity = null;
                        if(activityId != null && hasAppointment && appointmentId.equals(activityId)) {
                            // Minute of day is hour*60+minute in the time zone of
                            // Calendar.getInstance(). For example, 14:35 gives 875.
                            int minuteOfDay = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
                            activity = new Activity(type, appointmentId, appointmentDate, minuteOfDay);
                            activity.setServerId("" + ((Long) item.get("Id")).longValue());
                            activity.setAddress((String) item.get("AppointmentLocationAddressSingleLine"));
                            activity.setAppointmentNumber(appointmentNumber);
                        }
                        if(activityId == null ){

                            int minuteOfDay = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
                            activity = new Activity(type, appointmentId, appointmentDate, minuteOfDay);
                            activity.setServerId("" + ((Long) item.get("Id")).longValue());
                            activity.setAddress((String) item.get("AppointmentLocationAddressSingleLine"));
                        }
                        i++;
                        currentActivity = activity;
                    }
                }
            }
        };
        activityRequest.d(true);
        activityRequest.e(true);
        q.g().a(activityRequest);
    }

    /**
     * Returns the server activities from Activities/interpreter/running/ followed by active as
     * Activity objects. It returns null when DEFAULT.isOffline() is true before or after the
     * request, or when f() is 502, 401 or 0. Unlike loadCurrentActivity, it collects every built
     * item, takes the start from StartTimeEpoch, and fills the end time, status and billing code.
     */
    private java.util.List<Activity> fetchInterpreterActivities(String active, boolean cached, String activityId) {
        if(DEFAULT.isOffline()) {
            return null;
        }
        java.util.List<Activity> activities = new ArrayList<Activity>();
        String[] activityIds = new String[1];
        activityIds[0] = null;
        com.codename1.j.e activityRequest = new com.codename1.j.e("https://api.appservice.example/" + tenant + "_api/api/Activities/interpreter/running/"+active, false) {
            @Override
            protected void a(InputStream input) throws IOException {
                com.codename1.j.l parser = new com.codename1.j.l();
                Map<String, Object> result = parser.a(new InputStreamReader(input, "UTF-8"));

                java.util.List<Map<String,Object>> data = (List<Map<String, Object>>) result.get("root");

                if(data != null) {
                    int i = 0;
                    // Parsing stops early if DEFAULT.isOffline() becomes true. The later offline
                    // check then returns null in place of the partial list.
                    while (data.size() > 0 && i < data.size() && !DEFAULT.isOffline()) {
                        Map<String,Object> item = data.get(i);
                        String type = (String)item.get("ActivityTypeName");

                        String status = (String)item.get("ActivityStatus");
                        String billingCode = (String)item.get("BillingCode");

                        boolean hasAppointment = "true".equalsIgnoreCase((String)item.get("HasAppointment"));
                        String appointmentId = null;
                        String appointmentNumber ="";
                        if(hasAppointment) {
                            appointmentId = "" + ((Long)item.get("AppointmentId")).longValue();
                            appointmentNumber = (String)item.get("AppointmentNumber");
                        }
                        Long startTime = (Long)item.get("StartTimeEpoch");
                        Date appointmentDate = new Date(startTime.longValue());
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(appointmentDate);
                        Activity activity = null;
                        // With an activityId, only items of that appointment are built. With a
                        // null activityId, every item is built, including those without an
                        // appointment.
                        if(activityId != null && hasAppointment && appointmentId.equals(activityId)) {
                            int minuteOfDay = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
                            activity = new Activity(type, appointmentId, appointmentDate, minuteOfDay);
                            activity.setServerId("" + ((Long) item.get("Id")).longValue());
                            activity.setAddress((String) item.get("AppointmentLocationAddressSingleLine"));
                            activity.setAppointmentNumber(appointmentNumber);
                        }
                        if(activityId == null ){

                            int minuteOfDay = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
                            activity = new Activity(type, appointmentId, appointmentDate, minuteOfDay);
                            activity.setServerId("" + ((Long) item.get("Id")).longValue());
                            activity.setAddress((String) item.get("AppointmentLocationAddressSingleLine"));
                        }
                        Long endTime = (Long)item.get("EndTimeEpoch");

                        // A present EndTimeEpoch sets the end date and minute and makes the
                        // default status Finished. An absent one sets the end minute to -1 and
                        // makes the default Started. A status sent by the server always takes
                        // precedence over either default.
                        if(endTime != null) {
                            Date endDate= new Date(endTime.longValue());
                            Calendar endCalendar = Calendar.getInstance();
                            endCalendar.setTime(endDate);

                            if (endTime != null && activity != null ) {

                                activity.setEndDate(endDate);
                                int startMinuteOfDay = endCalendar.get(Calendar.HOUR_OF_DAY) * 60 + endCalendar.get(Calendar.MINUTE);
                                activity.setEndMinuteOfDay(startMinuteOfDay);
                                if (status == null) {
                                    status = "Finished";
                                }
                                activity.setStatus(status);
                            }
                        }
                        else {

                            if (activity != null ) {
                                activity.setEndDate(null);
                                activity.setEndMinuteOfDay(-1);
                                if (status == null) {
                                    status = "Started";
                                }
                                activity.setStatus(status);
                            }
                        }
                        if (activity != null && billingCode!=null){
                            activity.setBillingCode(billingCode);
                        }

                        i++;
                        if(activity != null) {
                            activities.add(activity);
                        }
                    }
                }
            }
        };
        activityRequest.d(true);
        activityRequest.e(true);
        q.g().a(activityRequest);
        // These three f() values count as failure. Any other value returns the parsed list, which
        // may be empty.
        if (activityRequest.f() == 502 || activityRequest.f() == 401 || activityRequest.f() == 0) {
            return null;
        }
        if(DEFAULT.isOffline())
        {
            return null;
        }
        return activities;
    }

    /**
     * Only the token is dropped. Settings, lists and keyed values stay until the next login
     * replaces them.
     */
    @Override
    public void clearCache() {
        accessToken = null;
    }

    /**
     * With cached true, or while offline, it loads the array under tenant+"-activityTypesEnc" and
     * sets null when that is absent. Otherwise it requests ActivityTypes only while activityTypes
     * is null, so repeated online calls return the list loaded first. The field is returned either
     * way, so a request whose handler did not run leaves null.
     */
    @Override
    public String[] getActivityTypes(boolean cached) {
        if(cached || isOffline()) {
            String refName = tenant+"-activityTypesEnc";
            if(t.a().e(refName)) {
                Object[] dataInfo = (Object[]) t.a().g(tenant+"-activityTypesEnc");
                if(dataInfo!=null) {
                    activityTypes = new String[dataInfo.length];
                    System.arraycopy(dataInfo, 0, activityTypes, 0, dataInfo.length);
                }
                else {
                    activityTypes =null;
                }
            }
            else {
                activityTypes =null;
            }
        }
        else {
            if (activityTypes == null && !isOffline()) {
                java.util.ArrayList<String> typesArrayList = new ArrayList<String>();

                com.codename1.j.e connectionRequest = new com.codename1.j.e("https://api.appservice.example/" + tenant + "_api/api/ActivityTypes", false) {

                    @Override
                    protected void a(InputStream input) throws IOException {
                        com.codename1.j.l parser = new com.codename1.j.l();
                        Map<String, Object> result = parser.a(new InputStreamReader(input, "UTF-8"));
                        java.util.List<Map<String, Object>> data = (java.util.List<Map<String, Object>>) result.get("root");
                        if (data != null) {
                            int count = data.size();
                            // The result keeps "Select Activity Type" first, followed by the names
                            // whose IsActive is "true", in server order. For example, [A active, B
                            // inactive, C active] gives [Select Activity Type, A, C]. The
                            // arraycopy for inactive entries only moves slots that are not yet
                            // filled, and the array is then rebuilt from typesArrayList.
                            activityTypes = new String[count + 1];
                            activityTypes[0] = "Select Activity Type";
                            typesArrayList.add(activityTypes[0]);
                            for (int i = 1; i < activityTypes.length; i++) {
                                String value = (String) data.get(i - 1).get("IsActive");
                                if ("true".equalsIgnoreCase(value)) {
                                    activityTypes[i] = (String) data.get(i - 1).get("Name");
                                    typesArrayList.add(activityTypes[i]);
                                } else {
                                    System.arraycopy(activityTypes, i + 1, activityTypes, i, activityTypes.length - 1 - i);
                                }
                            }
                            activityTypes = new String[typesArrayList.size()];
                            activityTypes = typesArrayList.toArray(activityTypes);
                            if (activityTypes != null) {
                                t.a().a(tenant + "-activityTypesEnc", activityTypes);
                            }
                        }
                    }
                };
                connectionRequest.d(true);
                connectionRequest.e(true);
                q.g().a(connectionRequest);
            }
        }
        return activityTypes;
    }

    /**
     * Same pattern as getActivityTypes, using the tenant+"-billingCodesEnc" key and the
     * BillingCodes path. Every entry's Name is kept in server order, with no placeholder and no
     * active filter.
     */
    @Override
    public String[] getBillingCodes(boolean cached) {
            if(cached || isOffline()) {
                String refName = tenant+"-billingCodesEnc";
                if(t.a().e(refName)) {
                    Object[] dataInfo = (Object[]) t.a().g(tenant+"-billingCodesEnc");
                    if(dataInfo!=null) {
                        billingCodes = new String[dataInfo.length];
                        System.arraycopy(dataInfo, 0, billingCodes, 0, dataInfo.length);
                    }
                    else {
                        billingCodes =null;
                    }

                }
                else {
                    billingCodes =null;
                }
            }
            else {
                if (billingCodes == null && !isOffline()) {
                    com.codename1.j.e connectionRequest = new com.codename1.j.e("https://api.appservice.example/" + tenant + "_api/api/BillingCodes", false) {

                        @Override
                        protected void a(InputStream input) throws IOException {
                            com.codename1.j.l parser = new com.codename1.j.l();
                            Map<String, Object> result = parser.a(new InputStreamReader(input, "UTF-8"));
                            java.util.List<Map<String, Object>> data = (java.util.List<Map<String, Object>>) result.get("root");
                            if(data != null) {
                                billingCodes = new String[data.size()];
                                for (int i = 0; i < billingCodes.length; i++) {
                                    billingCodes[i] = (String) data.get(i).get("Name");
                                }
                                if (billingCodes != null) {
                                    t.a().a(tenant + "-billingCodesEnc", billingCodes);
                                }

                            }

                        }
                    };
                    connectionRequest.e(true);
                    connectionRequest.d(true);
                    q.g().a(connectionRequest);
                }
            }
        return billingCodes;
    }

    /**
     * When not cached and online, it returns the in-memory entry for scope if it is younger than
     * the refreshTime minutes from s.b; otherwise it requests scope.path+start+"/"+end with
     * yyyy-MM-dd dates. When cached or offline, only Scope.APPOINTMENTS is served, from the user's
     * appointments key, and other scopes get null.
     */
    @Override
    public Appointment[] fetchAppointments(Date start, Date end, Scope scope, boolean cached) {
        String appointmentsCacheKey = tenant + username + "-fetchAppointmentsCacheEnc";

        if(!cached && !isOffline()) {
            int cacheResultInMin = s.b("refreshTime",0);

            if (cacheResultInMin > 0) {

                CachedAppointments cachedAppointment = appointmentCache.get(scope);

                // For example, a refreshTime of 5 gives a window of 300,000 ms, so an entry made
                // at 10:00:00 is returned until 10:05:00 and requested again after that. A
                // refreshTime of 0 skips this shortcut.
                if ((cachedAppointment!= null) && (cachedAppointment.cachedAt >= (System.currentTimeMillis() - cacheResultInMin * 60000))) {
                        return cachedAppointment.appointments;
                    }
            }

            com.codename1.k.f df = new com.codename1.k.f("yyyy-MM-dd");
            String startTime = df.a(start);
            String endTime = df.a(end);
            class AppointmentsRequest extends com.codename1.j.e {
            Appointment[] appointments;

            AppointmentsRequest() {
                // start and end are formatted to whole days, so the window's time of day does not
                // reach the server.
                super("https://api.appservice.example/" + tenant + "_api/api/"+scope.path + startTime + "/" + endTime, false);
                e(true);
                d(true);
            }

            @Override
            protected void a(InputStream input) throws IOException {

                com.codename1.j.l.b(true);
                com.codename1.j.l json = new com.codename1.j.l();

                Map<String, Object> result = json.a(new InputStreamReader(input, "UTF-8"));
                java.util.List<Map<String, Object>> data = (java.util.List<Map<String, Object>>) result.get("root");

                if (data != null) {
                    appointments = new Appointment[data.size()];
                    Calendar calendar = Calendar.getInstance();

                    for (int i = 0; i < appointments.length; i++) {
                        Map<String, Object> item = data.get(i);

                        String appointmentId = item.get("Id").toString();
                        String appointmentNumber = item.get("AppointmentNumber").toString();
                        Long startTime = (Long) item.get("StartTimeEpoch");
                        Date appointmentDate = new Date(startTime.longValue());
                        calendar.setTime(appointmentDate);
                        int minuteOfDay = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
                        int duration = FormUtils.toInt(item.get("Duration"));
                        String durationUnit = (String) item.get("DurationUnit");
                        java.util.List<Map<String, Object>> languages = (java.util.List<Map<String, Object>>) item.get("Languages");

                        // Only the first entry of Languages is used. A missing or empty list
                        // throws while parsing.
                        String language = (String) languages.get(0).get("Name");

                        String clinic = (String) item.get("ClinicVenueName");
                        String provider = (String) item.get("ProviderFullName");
                        String requester = (String) item.get("RequesterFullName");
                        // ""+value turns a missing address or department into the text "null"
                        // rather than null.
                        String address = "" + item.get("AppointmentLocationAddressSingleLine");
                        String department = "" + item.get("DepartmentName");
                        // Only the exact string "true" sets offsite. Any other value, including
                        // "True", gives false.
                        boolean offsite = "true".equals(item.get("OffSiteFlag"));
                        String walkingDirections = (String) item.get("WalkingDirections");
                        String subject = (String) item.get("Subject");

                        appointments[i] = new Appointment(appointmentNumber, appointmentId, appointmentDate, minuteOfDay, duration, durationUnit, language, clinic, provider, requester, address, department, offsite);
                        appointments[i].setWalkingDirections(walkingDirections);
                        appointments[i].setSubject(subject);

                        Map<String, Object> clinicAddress = (Map<String, Object>) item.get("ClinicVenueAddress");

                        // The street and the region are built while skipping null and the literal
                        // "null". For example, City "C", State "S" and ZipCode "Z" give "C S Z",
                        // and ZipCode alone gives "Z". AptSuiteNumber is appended to the street
                        // with no separator.
                        if (clinicAddress != null) {
                            String street = "";

                            String streetAddress = (String) clinicAddress.get("StreetAddress");
                            if (streetAddress != null && !"null".equals(streetAddress)) {
                                street = streetAddress;
                            }
                            String aptSuiteNumber = (String) clinicAddress.get("AptSuiteNumber");
                            if (aptSuiteNumber != null && !"null".equals(aptSuiteNumber)) {
                                if (!"null".equals(streetAddress)) {
                                    street += aptSuiteNumber;
                                } else {
                                    street = aptSuiteNumber;
                                }
                            }

                            String region = "";
                            String city = (String) clinicAddress.get("City");
                            if (city != null && !"null".equals(city)) {
                                region = city;
                            }
                            String state = (String) clinicAddress.get("State");
                            if (state != null && !"null".equals(state)) {
                                if (city != null && !"null".equals(city)) {
                                    region += " " + state;
                                } else {
                                    region = state;
                                }
                            }
                            String zipCode = (String) clinicAddress.get("ZipCode");
                            if (zipCode != null && !"null".equals(zipCode)) {
                                if ((city != null && !"null".equals(city)) || (state != null && !"null".equals(state))) {
                                    region += " " + zipCode;
                                } else {
                                    region = zipCode;
                                }

                            }

                            appointments[i].setClinicAddress(street);
                            appointments[i].setClinicRegion(region);
                        }
                        // The recipient fields become parallel arrays in ServiceRecipients order.
                        // A null or "null" value becomes "", so every array has the same length as
                        // the list.
                        java.util.List<Map<String, Object>> serviceRecipients = (java.util.List<Map<String, Object>>) item.get("ServiceRecipients");
                        if (serviceRecipients != null && serviceRecipients.size() > 0) {

                            String[] firstNames = new String[serviceRecipients.size()];
                            String[] lastNames = new String[firstNames.length];
                            String[] referenceNumbers = new String[firstNames.length];
                            String[] homePhones = new String[firstNames.length];
                            String[] workPhones = new String[firstNames.length];
                            String[] cellPhones = new String[firstNames.length];

                            for (int j = 0; j < firstNames.length; j++) {

                                Map<String, Object> serviceRecipientItem = (Map<String, Object>) serviceRecipients.get(j);

                                String firstName = (String) serviceRecipientItem.get("FirstName");
                                if (firstName == null || "null".equals(firstName)) {
                                    firstName = "";
                                }

                                String lastName = (String) serviceRecipientItem.get("LastName");
                                if (lastName == null || "null".equals(lastName)) {
                                    lastName = "";
                                }

                                String referenceNumber = (String) serviceRecipientItem.get("ReferenceNumber");
                                if (referenceNumber == null || "null".equals(referenceNumber)) {
                                    referenceNumber = "";
                                }

                                String homePhone = (String) serviceRecipientItem.get("HomePhone");
                                if (homePhone == null || "null".equals(homePhone)) {
                                    homePhone = "";
                                }

                                String workPhone = (String) serviceRecipientItem.get("WorkPhone");
                                if (workPhone == null || "null".equals(workPhone)) {
                                    workPhone = "";
                                }

                                String cellPhone = (String) serviceRecipientItem.get("CellPhone");
                                if (cellPhone == null || "null".equals(cellPhone)) {
                                    cellPhone = "";
                                }

                                firstNames[j] = firstName;
                                lastNames[j] = lastName;
                                referenceNumbers[j] = referenceNumber;
                                homePhones[j] = homePhone;
                                workPhones[j] = workPhone;
                                cellPhones[j] = cellPhone;

                            }
                            appointments[i].setRecipientFirstNames(firstNames);
                            appointments[i].setRecipientLastNames(lastNames);
                            appointments[i].setRecipientReferenceNumbers(referenceNumbers);
                            appointments[i].setRecipientCellPhones(cellPhones);
                            appointments[i].setRecipientHomePhones(homePhones);
                            appointments[i].setRecipientWorkPhones(workPhones);
                        }
                    }
                }
            }
        }
            AppointmentsRequest appointmentsRequest = new AppointmentsRequest();
            appointmentsRequest.d("application/json");
            appointmentsRequest.d(true);
            appointmentsRequest.e(true);

            q.g().a(appointmentsRequest);

            // The caches are refreshed only when start falls on today's date, counted in UTC days
            // by dividing epoch milliseconds by 86,400,000.
            if((start.getTime()/ (24 * 60 * 60000)) == (System.currentTimeMillis()/ (24 * 60 * 60000))) {
                // The single & still gives the logical AND of two booleans, but isOffline() is
                // evaluated even when the scope is not APPOINTMENTS, so its refresh can run here.
                boolean isInCache = scope != null ? scope.equals(Scope.APPOINTMENTS) : false;
                if (isInCache & !isOffline()) {
                    if (appointmentsRequest.appointments != null) {
                        t.a().a(tenant + username + "-fetchAppointmentsCacheEnc", appointmentsRequest.appointments);
                    }
                }

                // The in-memory entry is replaced even when the request produced null. The age
                // check then returns that null until the entry expires.
                CachedAppointments cachedAppointments = new CachedAppointments();
                cachedAppointments.appointments = appointmentsRequest.appointments;
                cachedAppointments.cachedAt = System.currentTimeMillis();
                appointmentCache.put(scope, cachedAppointments);

            }

        return appointmentsRequest.appointments;
        }
        else {
            // Only Scope.APPOINTMENTS has a keyed copy. Other scopes, or an APPOINTMENTS request
            // without the key, return null.
            if(t.a().e(appointmentsCacheKey) && scope.equals(Scope.APPOINTMENTS)) {
                Object[] result = (Object[]) t.a().g(tenant + username + "-fetchAppointmentsCacheEnc");

                if(result != null && result.length !=0 ) {
                    String lastAppointmentNumber = s.b("lastAppt", "");

                    java.util.ArrayList<Object>  remainingAppointments = new java.util.ArrayList<>();
                    if (result.length > 0) {
                        for (Object active : result) {
                            Appointment appointment = (Appointment) active;
                            // An empty "lastAppt" value keeps every appointment. Otherwise, the
                            // appointment whose number matches it ignoring case is dropped.
                            if (lastAppointmentNumber.isEmpty() || !lastAppointmentNumber.equalsIgnoreCase(appointment.getNumber())) {
                                remainingAppointments.add(active);
                            }
                        }
                    }
                    result = remainingAppointments.toArray();
                    if(result.length==0) {
                        return new Appointment[0];
                    }
                    else {
                        Appointment[] appointments = new Appointment[result.length];
                        System.arraycopy(result, 0, appointments, 0, result.length);
                        com.codename1.k.f df = new com.codename1.k.f("EEEE, MMMM dd, yyyy");
                        String todaysDate = df.a(start);
                        Date startTimeFormated = FormUtils.truncateToDay(start);
                        // If the last remaining appointment starts on a day before the requested
                        // start day, [] is returned. Otherwise the filtered array goes back under
                        // the same key, so the dropped appointment is also missing from later
                        // reads.
                        Date endTimeFormated = FormUtils.truncateToDay(appointments[appointments.length - 1].getStart());

                        if (endTimeFormated.getTime() / (1 * 24 * 60 * 60000) < startTimeFormated.getTime() / (1 * 24 * 60 * 60000)) {
                            return new Appointment[0];
                        } else {
                            t.a().a(tenant + username + "-fetchAppointmentsCacheEnc", appointments);
                            return appointments;
                        }
                    }
                }
                else{
                    return new Appointment[0];
                }
            }
            else
            {
                return null;
            }
        }
    }

    /**
     * Reads the list that fetchSubmittedActivities puts under
     * tenant+username+"-activitiesFor"+appointmentId+"Enc". It returns [] rather than null when
     * the key or the list is absent or empty.
     */
    @Override
    public Activity[] getSubmittedActivities(String appointmentId) {
        String refName = tenant+username+"-activitiesFor"+appointmentId+"Enc";
        if(t.a().e(refName)) {
            Activity [] activityTypes = null;
            Object[] activityType = ((ArrayList<Activity>) t.a().g(refName)).toArray();
            if(activityType != null && activityType.length > 0) {
                activityTypes = new Activity[activityType.length];
                System.arraycopy(activityType, 0, activityTypes, 0, activityType.length);
                return activityTypes;
            }
        }

        return new Activity[0];
    }

    /**
     * Requests Appointments/{appointmentId}/activities and builds each Activity with times, server
     * id, billing code, status, the finished flag, the appointment number and the confirmer data.
     * It returns null when offline before the request or when f() is 502, 401 or 0, and it hands
     * nothing to t.a().
     */
    @Override
    public Activity[] fetchActivities(String appointmentId) {
        if(isOffline()) {
            return null;
        }

        java.util.ArrayList<Activity> activitiesArrayList = new ArrayList<Activity>();

        com.codename1.j.e connectionRequest = new com.codename1.j.e("https://api.appservice.example/" + tenant + "_api/api/Appointments/" + appointmentId + "/activities", false) {

            @Override
            protected void a(InputStream input) throws IOException {
                com.codename1.j.l parser = new com.codename1.j.l();

                Map<String, Object> result = parser.a(new InputStreamReader(input, "UTF-8"));
                java.util.List<Map<String, Object>> data = (java.util.List<Map<String, Object>>) result.get("root");
                if (data != null) {
                    for (Map<String, Object> item : data) {
                        String type = (String) item.get("ActivityTypeName");
                        Long startTime = (Long) item.get("StartTimeEpoch");
                        Long endTime = (Long) item.get("EndTimeEpoch");
                        String address = (String) item.get("AppointmentLocationAddressSingleLine");
                        Long id = (Long) item.get("Id");
                        String appointmentNumber = (String) item.get("AppointmentNumber");
                        String billingCode = (String) item.get("BillingCode");
                        String status = (String) item.get("ActivityStatus");
                        Date appointmentDate = new Date(startTime.longValue());
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(appointmentDate);
                        // Start and end minutes of day are hour*60+minute in the local calendar.
                        // For example, an end at 11:05 gives 665.
                        int minuteOfDay = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
                        Activity activity = new Activity(type, appointmentId, appointmentDate, minuteOfDay);
                        activity.setAddress(address);
                        activity.setServerId(id.toString());
                        activity.setBillingCode(billingCode);
                        activity.setStatus(status);
                        activity.setFinished("Finished".equalsIgnoreCase(status));
                        if(appointmentNumber!=null){
                            activity.setAppointmentNumber(appointmentNumber);
                        }
                        if (endTime != null) {
                            calendar.setTime(new Date(endTime.longValue()));
                            activity.setEndDate(new Date(endTime.longValue()));
                            minuteOfDay = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
                            activity.setEndMinuteOfDay(minuteOfDay);
                        }
                        Map<String, Object> verificationItem = (Map<String, Object>) item.get("VerificationItem");
                        if (verificationItem != null) {
                            Map<String, Object> confirmerInfo = (Map<String, Object>) verificationItem.get("ConfirmerInfo");
                            if (confirmerInfo != null) {
                                String confirmerPhone = (String) confirmerInfo.get("ProviderPhone");
                                String confirmerName = (String) confirmerInfo.get("ProviderName");
                                activity.setConfirmerPhone(confirmerPhone);
                                activity.setConfirmerName(confirmerName);
                            }
                            Map<String, Object> pinData = (Map<String, Object>) verificationItem.get("PinData");
                            if (pinData != null) {
                                String pin = (String) pinData.get("PinText");
                                activity.setConfirmerPin(pin);
                            }
                        }
                        activitiesArrayList.add(activity);
                    }
                }


            }
        };
        connectionRequest.d("application/json");
        connectionRequest.d(true);
        connectionRequest.e(true);
        q.g().a(connectionRequest);
        Activity[] activities;
        // The array is built before the f() check, so parsed items are discarded when f() is one
        // of the failure values.
        activities = new Activity[activitiesArrayList.size()];
        activitiesArrayList.toArray(activities);

        if (connectionRequest.f() == 502 || connectionRequest.f() == 401 || connectionRequest.f() == 0) {
            return null;
        }

        return activities;
    }

    /**
     * Same request as fetchActivities. It additionally reads BillingNote, ignores an EndTimeEpoch
     * of -1, and hands a non-empty result to t.a().a under the "-activitiesFor" key for
     * getSubmittedActivities and getActivityCount.
     */
    @Override
    public Activity[] fetchSubmittedActivities(String appointmentId) {
        if(DEFAULT.isOffline()) {
            return null;
        }

        java.util.ArrayList<Activity> activitiesArrayList = new ArrayList<>();

        com.codename1.j.e connectionRequest = new com.codename1.j.e("https://api.appservice.example/" + tenant + "_api/api/Appointments/" + appointmentId + "/activities", false) {

            @Override
            protected void a(InputStream input) throws IOException {
                com.codename1.j.l parser = new com.codename1.j.l();
                Map<String, Object> result = parser.a(new InputStreamReader(input, "UTF-8"));
                java.util.List<Map<String, Object>> data = (java.util.List<Map<String, Object>>) result.get("root");
                if (data != null) {
                    for (Map<String, Object> item : data) {
                        String type = (String) item.get("ActivityTypeName");
                        Long startTime = (Long) item.get("StartTimeEpoch");
                        Long endTime = (Long) item.get("EndTimeEpoch");
                        String address = (String) item.get("AppointmentLocationAddressSingleLine");
                        Long id = (Long) item.get("Id");
                        String billingCode = (String) item.get("BillingCode");
                        String billingNote = (String) item.get("BillingNote");
                        String status = (String) item.get("ActivityStatus");
                        Date appointmentDate = new Date(startTime.longValue());
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(appointmentDate);
                        int minuteOfDay = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
                        Activity activity = new Activity(type, appointmentId, appointmentDate, minuteOfDay);
                        activity.setAddress(address);
                        activity.setServerId(id.toString());
                        activity.setStatus(status);
                        activity.setBillingCode(billingCode);
                        activity.setBillingNote(billingNote);
                        if (endTime != null) {
                            if(endTime.longValue() != -1) {

                                calendar.setTime(new Date(endTime.longValue()));
                                minuteOfDay = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
                                activity.setEndMinuteOfDay(minuteOfDay);
                                activity.setEndDate(new Date(endTime.longValue()));
                            }
                        }
                        Map<String, Object> verificationItem = (Map<String, Object>) item.get("VerificationItem");
                        if (verificationItem != null) {
                            Map<String, Object> confirmerInfo = (Map<String, Object>) verificationItem.get("ConfirmerInfo");
                            if (confirmerInfo != null) {
                                String confirmerPhone = (String) confirmerInfo.get("ProviderPhone");
                                String confirmerName = (String) confirmerInfo.get("ProviderName");
                                activity.setConfirmerPhone(confirmerPhone);
                                activity.setConfirmerName(confirmerName);
                            }
                            Map<String, Object> pinData = (Map<String, Object>) verificationItem.get("PinData");
                            if (pinData != null) {
                                String pin = (String) pinData.get("PinText");
                                activity.setConfirmerPin(pin);
                            }

                        }

                        activitiesArrayList.add(activity);
                    }
                }

            }
        };
        connectionRequest.d("application/json");
        connectionRequest.d(true);
        connectionRequest.e(true);
        q.g().a(connectionRequest);

        Activity[] activities;
        activities = new Activity[activitiesArrayList.size()];
        activitiesArrayList.toArray(activities);

        // The list goes under the key before the f() check, but only when it is non-empty and
        // online, so an empty response keeps the previous copy.
        if (!activitiesArrayList.isEmpty()&&!DEFAULT.isOffline()) {
            t.a().a(tenant + username + "-activitiesFor" + appointmentId + "Enc", activitiesArrayList);
        }

        if (connectionRequest.f() == 502 || connectionRequest.f() == 401 || connectionRequest.f() == 0) {
            return null;
        }

        return activities;
    }

    /**
     * Returns the entries not marked deleted, in input order. An empty list gives [].
     */
    @Override
    public Activity[] filterActivities(List<Activity> activities,String appointmentId) {
        java.util.ArrayList<Activity> remaining = new ArrayList<>();
        if(activities.size() > 0) {

            for(Activity activity : activities) {

                if(!activity.isDeleted())
                {
                    remaining.add(activity);
                }
            }
            Activity[] active = new Activity[remaining.size()];
            System.arraycopy(remaining.toArray(),0,active,0,remaining.size());
            return active;
        }
        return new Activity[0];
    }

    /**
     * Returns the entries from the "-activities1For" key that are not marked deleted, and hands
     * the filtered list back under the same key. Entries that deleteActivity marked are therefore
     * gone from then on.
     */
    @Override
    public Activity[] getLocalActivities(String appointmentId) {

        String refName = tenant+username+"-activities1For"+appointmentId+"Enc";

        if(t.a().e(refName)) {

            java.util.ArrayList<Activity> storedActivities = null;
            storedActivities = (ArrayList<Activity>) t.a().g(refName);

            if (storedActivities != null) {
                Object[] storedArray;
                storedArray = storedActivities.toArray();

                if(storedArray != null && storedArray.length > 0) {
                    java.util.ArrayList<Activity> remainingActivities = new ArrayList<>();

                    for (Object stored : storedArray) {
                        Activity storedActivity = (Activity) stored;
                        if(!storedActivity.isDeleted())
                        {
                            remainingActivities.add(storedActivity);
                        }
                    }

                    Activity[] active = new Activity[remainingActivities.size()];
                    t.a().a(refName, remainingActivities);
                    System.arraycopy(remainingActivities.toArray(),0,active,0,remainingActivities.size());
                    return active;
                }
            }
        }


        return new Activity[0];
    }

    /**
     * Clears currentActivity and runs the same two-step search as getRunningActivity. It answers
     * true when either search found an activity, and leaves that activity in currentActivity.
     */
    @Override
    public boolean hasRunningActivity(boolean cached){

        currentActivity = null;

        loadCurrentActivity("true",cached,null);

        if(currentActivity == null){
            loadCurrentActivity("false",cached,null);
        }

        if(currentActivity!=null)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * A linear search of the settings "root" list by exact Name, returning null when there is no
     * match. The callers shown check settings for null before calling.
     */
    private Map<String, Object> findSettingEntry(String key) {
        for(Map<String,Object> map : (java.util.List<Map<String,Object>>)settings.get("root")) {
            if(key.equals(map.get("Name"))) {
                return map;
            }
        }
        return null;
    }


    /**
     * LocationTrackingFrequency holds minutes as text. For example, "15" gives 15*60*1000 =
     * 900,000 ms. Without settings or this entry, the superclass value applies.
     */
    @Override
    public long getTrackingIntervalMillis() {
        if(settings != null) {
            Map<String, Object> setting = findSettingEntry("LocationTrackingFrequency");
            if(setting != null) {
                long minutes = Long.parseLong((String)setting.get("Value"));
                long r = minutes * 60l * 1000l;
                return r;
            }
        }
        return super.getTrackingIntervalMillis();
    }

    /**
     * AppointmentRejectThresholdOnScheduleInMinutes is converted the same way. For example, "30"
     * gives 1,800,000 ms.
     */
    @Override
    public long getRejectThresholdMillis() {
        if(settings != null) {
            Map<String, Object> setting = findSettingEntry("AppointmentRejectThresholdOnScheduleInMinutes");
            if(setting != null) {
                long minutes = Long.parseLong((String)setting.get("Value"));
                long r = minutes * 60l * 1000l;
                return r;
            }
        }
        return super.getRejectThresholdMillis();
    }

    /**
     * The value may arrive as a Long or as text; both become an int. For example, "20" gives 20.
     */
    @Override
    public int getSessionTimeoutMinutes() {
        if(settings != null) {
            Map<String, Object> setting = findSettingEntry("MobileSessionTimeout");
            if(setting != null) {
                Object val = setting.get("Value");
                if(val instanceof Long) {
                    return ((Long)val).intValue();
                }
                return Integer.parseInt(val.toString());
            }
        }
        return super.getSessionTimeoutMinutes();
    }

    /**
     * Matching is by substring, ignoring case, and the first setting whose Name contains
     * featureName decides. For example, "Tracking" matches LocationTrackingFrequency, whose Value
     * "15" is not "true", so the answer is false. Without a match the superclass answers.
     */
    @Override
    public boolean isEnabled(String featureName) {
        featureName = featureName.toLowerCase();
        java.util.List<Map<String,Object>> data = (java.util.List<Map<String, Object>>) settings.get("root");
        if(data != null) {
            for(Map<String, Object> map : data) {
                String key = (String) map.get("Name");
                if(key != null && key.toLowerCase().indexOf(featureName) > -1) {
                    return "true".equalsIgnoreCase((String) map.get("Value"));
                }
            }
        }
        return super.isEnabled(featureName);
    }

    /**
     * With queue true, no request is made: a point that differs from the last one under
     * "latStr"/"lotStr" is queued as locationService unless "LocationTrackingTempOff" is set, and
     * 1 is returned even if nothing was queued. With queue false, a JSON body goes to Coordinates;
     * the method returns -1 when DEFAULT.isOffline() is true or f() is 502 or 0, and 1 otherwise.
     */
    @Override
    public int sendLocation(final double latitude, final double longitude, final long timestamp, boolean queue) {
        if (queue){
            Calendar startTimeCal = Calendar.getInstance();
            Date now = new Date();

            startTimeCal.setTime(now);

            double lastLatitude = s.b("latStr",0.0);
            double lastLongitude = s.b("lotStr",0.0);
            // The doubles are compared exactly, so any change queues a point. With the 0.0
            // defaults, the first point queues unless it is exactly 0, 0.
            if(lastLatitude != latitude || lastLongitude != longitude) {
                if (!s.b("LocationTrackingTempOff",false)) {
                    // The queued timestamp is the current time, not the timestamp argument. Replay
                    // then sends that queued time.
                    queueOfflineCommand("locationService", latitude, longitude, System.currentTimeMillis());
                    s.a("latStr",latitude);
                    s.a("lotStr",longitude);
                }
            }

            return 1;
        }

        if(DEFAULT.isOffline() && !queue) {

            return -1;
        }
        DEFAULT.isOffline();

        com.codename1.j.e connection = new com.codename1.j.e("https://api.appservice.example/" + tenant + "_api/api/Coordinates", true) {
            @Override
            protected void a(OutputStream os) throws IOException {
                // Latitude and longitude go in as bare JSON numbers using Java's double-to-text
                // conversion, and getBytes() uses the platform's default charset.
                String coordinatesJson =
                        "{\n" +
                                "      \"Latitude\": " + latitude + ",\n" +
                                "      \"Longitude\": " + longitude + ",\n" +
                                "      \"TimestampEpoch\": " + timestamp +
                                "\n}";

                os.write(coordinatesJson.getBytes());
            }

            @Override
            protected void a(InputStream input) throws IOException {
            }
        };

        connection.d("application/json");
        connection.d(true);
        connection.e(true);
        q.g().a(connection);

        if (connection.f() == 502 || connection.f() == 0) {
            return -1;
        }

        return 1;
    }

    /**
     * Returns true when the offline flag is set or org.b.a.a_2.a() returns false. When that call
     * returns true while the flag is set, outside the nested offline login, refresh() runs first.
     * Its login can clear the flag before the return value is computed.
     */
    @Override
    public boolean isOffline() {
        if(org.b.a.a_2.a() && offline && !offlineLogOn){
            refresh();

        }
        return offline || !org.b.a.a_2.a();
    }

    @Override
    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    /**
     * Routes a command to one of three lists. locationService goes to the "-offlineCommandsLocEnc"
     * list, commands whose code is "-1" go to "-offlineCommandsActivityEnc", and every other
     * command goes to the per-appointment list keyed by code. Each new entry gets result "False",
     * which the replay code reads as not yet sent.
     */
    private void queueOfflineCommand(String command, Object... arguments) {

        String actId = "";
        String code = "";
        switch (command) {
            case "startActivity":
                code = (String) arguments[1];
                // A start without an appointment id maps to "-1", and so to the no-appointment
                // list.
                code = code == null ? "-1" : code;
                actId = (String) arguments[7];
                actId = actId == null ? "" : actId;
                break;
            case "finishActivity":
                Activity activity = (Activity) arguments[0];
                // A finish without an appointment id also maps to "-1"; otherwise code is the
                // appointment id.
                code = activity.getAppointmentId();
                code = code == null ? "-1" : activity.getAppointmentId();
                actId = activity.getLocalId();
                actId = actId == null ? "" : actId;
                break;
            case "locationService":
                code = "";
                break;
            case "deleteActivity":
                // deleteActivity and finishAppointment map a null appointment id to "" rather than
                // "-1". They are then handled in the per-appointment branch, with a key built from
                // the empty id.
                Activity deleted = (Activity) arguments[0];
                code = deleted.getAppointmentId();
                code = code == null ? "" : deleted.getAppointmentId();
                actId = deleted.getLocalId();
                actId = actId == null ? "" : actId;
                break;
            case "finishAppointment":
                code = (String) arguments[0];
                code = code == null ? "" : code;
                break;
        }
        if (code.isEmpty() && "locationService".equalsIgnoreCase(command)) {

            String refName = tenant+username+"-offlineCommandsLocEnc";
            if(t.a().e(refName)) {
                java.util.List<OfflineCommand> commands = (java.util.List<OfflineCommand>) t.a().g(tenant+username+"-offlineCommandsLocEnc");
                if (commands == null) {
                    commands = new ArrayList<OfflineCommand>();
                }
                commands.add(new OfflineCommand(command, "False", arguments));
                t.a().a(tenant+username+"-offlineCommandsLocEnc", commands);
            }
            else
            {
                java.util.List<OfflineCommand> commands = new ArrayList<OfflineCommand>();
                commands.add(new OfflineCommand(command, "False", arguments));
                t.a().a(tenant+username+"-offlineCommandsLocEnc", commands);
            }

        } else {
            if ("-1".equals(code)) {
                java.util.List<OfflineCommand> commands = (java.util.List<OfflineCommand>) t.a().g(tenant+username+"-offlineCommandsActivityEnc");
                if (commands == null) {

                    commands = new ArrayList<OfflineCommand>();

                }
                commands.add(new OfflineCommand(command, "False", arguments));
                t.a().a(tenant+username+"-offlineCommandsActivityEnc", commands);

            } else {
                String refName = tenant+username+code+"-offlineCommandsEnc";
                java.util.List<OfflineCommand> commands = (java.util.List<OfflineCommand>) t.a().g(tenant+username+code+"-offlineCommandsEnc");
                if (commands == null) {

                    commands = new ArrayList<OfflineCommand>();

                }
                // deleteActivity and finishAppointment are never appended to the list. A delete
                // instead removes the start and finish commands that share its local id.
                if ((!"deleteActivity".equalsIgnoreCase(command)) && (!"finishAppointment".equalsIgnoreCase(command))) {

                    commands.add(new OfflineCommand(command, "False", arguments));

                }

                if ("deleteActivity".equalsIgnoreCase(command) && actId != null) {
                    // After each removal the iterator restarts from the front. The default case's
                    // continue moves on to the next command.
                    ListIterator<OfflineCommand> commandIterator = commands.listIterator(0);
                    while (commandIterator.hasNext()) {
                        OfflineCommand active2 = commandIterator.next();

                        switch (active2.getName()) {
                            case "startActivity":{
                                String cmdIdActivity = (String) active2.getArguments()[7];
                                if (!actId.isEmpty() && !cmdIdActivity.isEmpty() && actId.equals(cmdIdActivity)) {
                                    commandIterator.remove();
                                    commandIterator = commands.listIterator();
                                }
                                break;
                            }
                            case "finishActivity":{
                                Activity activity = (Activity) active2.getArguments()[0];
                                String cmdIdActivity = activity.getLocalId();
                                if (!actId.isEmpty() && !cmdIdActivity.isEmpty() && actId.equals(cmdIdActivity)) {
                                    commandIterator.remove();
                                    commandIterator = commands.listIterator();
                                }
                                break;
                            }
                            default:
                                continue;

                        }
                    }
                }
                t.a().a(refName, commands);
            }
        }
    }

    /**
     * Re-issues one queued command through the matching public method with queue false, and
     * returns false when that method's result is not 1. deleteActivity always counts as a success,
     * and an unknown name throws IllegalStateException.
     */
    private boolean replayOfflineCommand(final OfflineCommand cmd) {
        switch (cmd.getName()) {
            case "startActivity":
                {

                    String activityType = (String) cmd.getArguments()[0];
                    String appointmentId = (String) cmd.getArguments()[1];
                    String appointmentNumber = (String) cmd.getArguments()[2];
                    Long startTime = (Long) cmd.getArguments()[5];
                    Activity activity = (Activity) cmd.getArguments()[6];
                    // An empty appointment id becomes null, so the replayed start is sent with
                    // HasAppointment false.
                    appointmentId = appointmentId != null && appointmentId.length() == 0 ? null : appointmentId;
                    // Arguments 8 and 9 are unboxed. startActivity and restartActivity always
                    // queue doubles in those positions.
                    double lat = (Double) cmd.getArguments()[8];
                    double lon = (Double) cmd.getArguments()[9];

                    int result = startActivity(activityType, appointmentId, appointmentNumber, startTime, false, activity, lat, lon);

                    if (result != 1) {
                        return false;
                    }
                }
                break;
            case "finishActivity":
                {
                    int result;
                    Activity activity = (Activity) cmd.getArguments()[0];
                    double lat = (Double) cmd.getArguments()[1];
                    double lon = (Double) cmd.getArguments()[2];

                    result = finishActivity(activity, false, lat, lon);
                    if (result != 1) {
                        return false;
                    }
                }
                break;

            case "deleteActivity":
                Activity act = (Activity) cmd.getArguments()[0];
                deleteActivity(act, false);
                break;
            case "locationService": {
                Double latitude = (Double) cmd.getArguments()[0];
                Double longitude = (Double) cmd.getArguments()[1];
                Long timestamp = (Long) cmd.getArguments()[2];
                int result = sendLocation(latitude, longitude, timestamp, false);
                if (result != 1) {
                    return false;
                }
            }
            break;
            default:
                throw new IllegalStateException("Invalid offline command: " + cmd.getName());
        }

        return true;
    }

    /**
     * With queue true, it takes a new local id, builds currentActivity from the passed activity's
     * date, minute and start time, puts it under the running-activity key, queues a startActivity
     * command, appends it to the local list, and returns 1. With queue false, it sends the start
     * to Activities and then looks up the server copy. It returns -1 offline or on an f() of 502,
     * 401 or 0.
     */
    @Override
    public int startActivity(String activityType, final String appointmentId, final String appointmentNumber, final long startTime, boolean queue, Activity activity, double lat, double lon) {

        if(queue) {
            String localActId = null;
            double activityLatitude;
            double activityLongitude;
            localActId = nextLocalActivityId();

            // Both branches of this test run the same steps.
            if (activity.getAppointmentNumber() != null) {
                Calendar startTimeCal = Calendar.getInstance();
                Date now = activity.getDate();
                startTimeCal.setTime(now);
                // s.a is called with "localActID" and the new id. finishActivity reads that name
                // back with s.b to stamp the finish.
                s.a("localActID", localActId);
                startTimeCal.add(Calendar.HOUR_OF_DAY, activity.getMinuteOfDay() / 60);
                startTimeCal.add(Calendar.MINUTE, (activity.getMinuteOfDay() % 60));
                // with no position, the coordinates the caller passed
                activityLatitude = lat;
                activityLongitude = lon;
                try {
                    // The position from LocationManager replaces the passed lat and lon when it
                    // can be obtained. An IOException keeps the passed values.
                    com.codename1.location.Location location = com.codename1.location.LocationManager.getLocationManager().getCurrentLocation();
                    activityLatitude = location.a();
                    activityLongitude = location.b();
                }catch (IOException e){
                    n.a("Bad Location Coordinates with Start Activity");
                }
                // The queued argument order, (type, appointmentId, number, date, minuteOfDay,
                // startTime, activity, localId, lat, lon), is the one that replayOfflineCommand,
                // syncOfflineCommands and loadCurrentActivity read by position.
                currentActivity = new Activity(activityType, appointmentId, appointmentNumber, activity.getDate(), activity.getMinuteOfDay(), activity.getStartTime(), localActId, activityLatitude, activityLongitude);
                t.a().a(this.tenant+"-"+username+"-currentActivityEnc", currentActivity);
                queueOfflineCommand("startActivity", activityType, appointmentId, appointmentNumber, activity.getDate(), activity.getMinuteOfDay(), activity.getStartTime(), currentActivity, localActId, activityLatitude, activityLongitude);
            } else {
                Calendar startTimeCal = Calendar.getInstance();
                Date now = activity.getDate();
                startTimeCal.setTime(now);
                s.a("localActID", localActId);
                startTimeCal.add(Calendar.HOUR_OF_DAY, activity.getMinuteOfDay() / 60);
                startTimeCal.add(Calendar.MINUTE, (activity.getMinuteOfDay() % 60));
                // with no position, the coordinates the caller passed
                activityLatitude = lat;
                activityLongitude = lon;
                try {

                    com.codename1.location.Location location = com.codename1.location.LocationManager.getLocationManager().getCurrentLocation();
                    activityLatitude = location.a();
                    activityLongitude = location.b();
                }catch (IOException e){
                    n.a("Bad Location Coordinates with Start Activity");
                }
                currentActivity = new Activity(activityType, appointmentId, appointmentNumber, activity.getDate(), activity.getMinuteOfDay(), activity.getStartTime(), localActId, activityLatitude, activityLongitude);
                t.a().a(this.tenant+"-"+username+"-currentActivityEnc", currentActivity);
                queueOfflineCommand("startActivity", activityType, appointmentId, appointmentNumber, activity.getDate(), activity.getMinuteOfDay(), activity.getStartTime(), currentActivity, localActId, activityLatitude, activityLongitude);
            }


            // Without an appointment id, the activity joins the no-appointment list; otherwise it
            // joins its appointment's "-activities1For" list.
            if (appointmentId == null) {
                noAppointmentActivities = (ArrayList<Activity>) t.a().g(this.tenant+username+"-activities1ForNoApptEnc");
                if (noAppointmentActivities == null) {
                    noAppointmentActivities = new ArrayList<>();
                }
                int d = noAppointmentActivities.size();
                noAppointmentActivities.add(currentActivity);
                if (d != noAppointmentActivities.size()) {

                    t.a().a(this.tenant+username+"-activities1ForNoApptEnc", noAppointmentActivities);
                }
            } else {
                    appointmentActivities = (ArrayList<Activity>) t.a().g(this.tenant+username+"-activities1For"+appointmentId+"Enc");
                    if (appointmentActivities == null) {
                        appointmentActivities = new ArrayList<>();
                    }
                    int d = appointmentActivities.size();
                    appointmentActivities.add(currentActivity);
                    if (d != appointmentActivities.size()) {
                        t.a().a(this.tenant+username+"-activities1For"+appointmentId+"Enc", appointmentActivities);
                    }
            }
            return 1;
        }
        // queue is false at this point, so this test reduces to isOffline().
        if (isOffline() && !queue)
            return -1;
        // A null or deleted activity is reported as a success. Its replay therefore counts as
        // done, and the command leaves the queue.
        if (activity == null || activity.isDeleted())
        {
            return 1;
        }
        if(DEFAULT.isOffline()){
            return -1;
        }
        com.codename1.j.e connectionRequest = new com.codename1.j.e("https://api.appservice.example/" + this.tenant + "_api/api/Activities", true) {
            @Override
            protected void a(InputStream input) throws IOException {
                String res = u.a(input);
                n.a("Start activity response: " + res);
            }

            @Override
            protected void a(OutputStream os) throws IOException {
                // The body is built by concatenating strings. HasAppointment is a bare boolean,
                // while the coordinates and the coordinate timestamp are quoted strings. A
                // startTime of 0 is replaced by the current time in StartTimeEpoch only.
                String reqActivities =
                        "{\n" +
                                "  \"HasAppointment\": " + (appointmentId != null) + ",\n" +
                                "  \"Coordinates\": [\n" +
                                "    {\n" +
                                "      \"Latitude\": \"" + lat + "\",\n" +
                                "      \"Longitude\": \"" + lon + "\",\n" +
                                "      \"TimestampEpoch\": \"" + startTime + "\" \n" +
                                "    }\n" +
                                "  ],\n" +
                                "  \"ActivityTypeName\": \"" + activityType + "\", \n";

                if (startTime != 0) {
                    reqActivities = reqActivities + "  \"StartTimeEpoch\": " + startTime + ", \n";
                } else {
                    reqActivities = reqActivities + "  \"StartTimeEpoch\": " + System.currentTimeMillis() + ", \n";
                }

                if (appointmentId != null) {
                    // AppointmentId is written unquoted, so it must be numeric text.
                    reqActivities = reqActivities + "  \"AppointmentId\": " + appointmentId + ", \n";
                }

                reqActivities = reqActivities + "  \"ActivityStatus\": \"Started\",  \n" +
                        "}  ";

                n.a("Start activity: " + reqActivities);

                os.write(reqActivities.getBytes());
            }
        };

        connectionRequest.d("application/json");
        connectionRequest.d(true);
        connectionRequest.e(true);
        q.g().a(connectionRequest);


        if (connectionRequest.f() == 502 || connectionRequest.f() == 401 || connectionRequest.f() == 0) {
            return -1;
        }
        else {
            if (isOffline()){
                return -1;
            }

            // After the send, currentActivity becomes the server's Started activity with the same
            // appointment, type and start minute, which gives later finishes a server id. With no
            // match, it keeps its earlier value.
            java.util.List<Activity> activityDetailsList= fetchInterpreterActivities("true",false,appointmentId);

            if(activityDetailsList == null) {
                return -1;
            }

            for(Activity activeActivity : activityDetailsList) {

                // the synced activity must be started, of the same type and start in the same minute
                if (appointmentId != null && activeActivity.getAppointmentId().equalsIgnoreCase(appointmentId) && "Started".equalsIgnoreCase(activeActivity.getStatus()) && activityType.equalsIgnoreCase(activeActivity.getTitle()) && toMinutes(startTime) == toMinutes(activeActivity.getStartTime())) {
                    currentActivity = activeActivity;
                    break;
                }
            }
            if(isOffline()){
                return -1;
            }
            else if(appointmentId == null) {

                // For a start without an appointment, the no-appointment activities are searched
                // by status, start minute and type.
                java.util.List<Activity> activityDetailsList2 = fetchInterpreterActivities("false",false,null);

                if(activityDetailsList2 == null) {
                    return -1;
                }

                for(Activity activeActivity2 : activityDetailsList2) {
                    if ("Started".equalsIgnoreCase(activeActivity2.getStatus()) && toMinutes(startTime) == toMinutes(activeActivity2.getStartTime()) && activityType.equalsIgnoreCase(activeActivity2.getTitle())) {

                        currentActivity = activeActivity2;
                        break;
                    }

                }
            }
            return 1;
        }
    }

    /**
     * Works like startActivity, except in the queued path: a fresh local id is taken in both
     * branches, the position is not looked up, and the local list is handed back unconditionally.
     * An activity without an appointment number gets the current time as its date, minute and
     * start, while the queued command still carries the passed activity's values.
     */
    @Override
    public int restartActivity(String activityType, final String appointmentId, final String appointmentNumber, final long startTime, boolean queue, Activity activity, double lat, double lon) {

        if(queue) {
            String localActId = null;
            double activityLatitude;
            double activityLongitude;
            if (activity.getAppointmentNumber() != null) {
                Calendar startTimeCal = Calendar.getInstance();
                Date now = activity.getDate();
                startTimeCal.setTime(now);
                localActId = nextLocalActivityId();
                s.a("localActID", localActId);
                startTimeCal.add(Calendar.HOUR_OF_DAY, activity.getMinuteOfDay() / 60);
                startTimeCal.add(Calendar.MINUTE, (activity.getMinuteOfDay() % 60));
                activityLatitude = lat;
                activityLongitude = lon;
                currentActivity = new Activity(activityType, appointmentId, appointmentNumber, activity.getDate(), activity.getMinuteOfDay(), activity.getStartTime(), localActId, activityLatitude, activityLongitude);
                t.a().a(this.tenant+"-"+username+"-currentActivityEnc", currentActivity);
                queueOfflineCommand("startActivity", activityType, appointmentId, appointmentNumber, activity.getDate(), activity.getMinuteOfDay(), activity.getStartTime(), currentActivity, localActId, activityLatitude, activityLongitude);
            }
            else {
                localActId = nextLocalActivityId();
                Calendar startTimeCal = Calendar.getInstance();
                // a new activity without an appointment number starts now
                Date now = new Date();
                startTimeCal.setTime(now);
                s.a("localActID", localActId);

                // begintime is hour*60+minute of the current time. For example, 08:15 gives 495.
                int begintime = startTimeCal.get(Calendar.HOUR_OF_DAY) * 60 + startTimeCal.get(Calendar.MINUTE);
                activityLatitude = lat;
                activityLongitude = lon;
                currentActivity = new Activity(activityType,appointmentId,appointmentNumber,now,begintime,now.getTime(),localActId,activityLatitude,activityLongitude);
                t.a().a(this.tenant+"-"+username+"-currentActivityEnc", currentActivity);
                queueOfflineCommand("startActivity", activityType, appointmentId, appointmentNumber, activity.getDate(), activity.getMinuteOfDay(), activity.getStartTime(), currentActivity, localActId, activityLatitude, activityLongitude);
            }

            if (appointmentId == null) {
                noAppointmentActivities = (ArrayList<Activity>) t.a().g(this.tenant+username+"-activities1ForNoApptEnc");
                if (noAppointmentActivities == null) {
                    noAppointmentActivities = new ArrayList<>();
                }
                int d = noAppointmentActivities.size();
                noAppointmentActivities.add(currentActivity);
                t.a().a(this.tenant+username+"-activities1ForNoApptEnc", noAppointmentActivities);

            } else {

                    appointmentActivities = (ArrayList<Activity>) t.a().g(this.tenant+username+"-activities1For"+appointmentId+"Enc");
                    if (appointmentActivities == null) {
                        appointmentActivities = new ArrayList<>();
                    }
                    int d = appointmentActivities.size();
                    appointmentActivities.add(currentActivity);

                        t.a().a(this.tenant+username+"-activities1For"+appointmentId+"Enc", appointmentActivities);

            }

            return 1;
        }

        if(isOffline() && !queue){
            return -1;
        }
        if (activity == null || activity.isDeleted()){
            return 1;
        }
        if(DEFAULT.isOffline()){
            return -1;
        }

        com.codename1.j.e connectionRequest = new com.codename1.j.e("https://api.appservice.example/" + this.tenant + "_api/api/Activities", true) {
            @Override
            protected void a(InputStream input) throws IOException {
                String res = u.a(input);
                n.a("Start activity response: " + res);
            }

            @Override
            protected void a(OutputStream os) throws IOException {
                String reqActivities =
                        "{\n" +
                                "  \"HasAppointment\": " + (appointmentId != null) + ",\n" +
                                "  \"Coordinates\": [\n" +
                                "    {\n" +
                                "      \"Latitude\": \"" + lat + "\",\n" +
                                "      \"Longitude\": \"" + lon + "\",\n" +
                                "      \"TimestampEpoch\": \"" + startTime + "\" \n" +
                                "    }\n" +
                                "  ],\n" +
                                "  \"ActivityTypeName\": \"" + activityType + "\", \n";

                if (startTime != 0) {
                    reqActivities = reqActivities + "  \"StartTimeEpoch\": " + startTime + ", \n";
                } else {
                    reqActivities = reqActivities + "  \"StartTimeEpoch\": " + System.currentTimeMillis() + ", \n";
                }

                if (appointmentId != null) {
                    reqActivities = reqActivities + "  \"AppointmentId\": " + appointmentId + ", \n";
                }

                reqActivities = reqActivities + "  \"ActivityStatus\": \"Started\",  \n" +
                        "}  ";

                n.a("Start activity: " + reqActivities);

                os.write(reqActivities.getBytes());
            }
        };

        connectionRequest.d("application/json");
        connectionRequest.d(true);
        connectionRequest.e(true);
        q.g().a(connectionRequest);

        if (connectionRequest.f() == 502 || connectionRequest.f() == 401 || connectionRequest.f() == 0) {
            return -1;
        }
        else {
            if (isOffline()) {
                return -1;
            }

            java.util.List<Activity> activityDetailsList = fetchInterpreterActivities("true", false,appointmentId);

            if (activityDetailsList == null) {
                return -1;
            }

            for (Activity activeActivity : activityDetailsList) {
                if (appointmentId != null && activeActivity.getAppointmentId().equalsIgnoreCase(appointmentId) && "Started".equalsIgnoreCase(activeActivity.getStatus()) && activityType.equalsIgnoreCase(activeActivity.getTitle()) && toMinutes(startTime) == toMinutes(activeActivity.getStartTime())) {
                    currentActivity = activeActivity;

                    break;
                }
            }
            if (isOffline()) {
                return -1;

            } else if (appointmentId == null) {

                java.util.List<Activity> activityDetailsList2 = fetchInterpreterActivities("false", false, null);

                if (activityDetailsList2 == null) {
                    return -1;
                }

                for (Activity activeActivity2 : activityDetailsList2) {
                    if ("Started".equalsIgnoreCase(activeActivity2.getStatus()) && toMinutes(startTime) == toMinutes(activeActivity2.getStartTime()) && activityType.equalsIgnoreCase(activeActivity2.getTitle())) {

                        currentActivity = activeActivity2;
                        break;
                    }
                }
            }
            return 1;
        }
    }

    /**
     * Passes the three per-appointment keys (server list, local list and command queue) to t.a().d
     * when t.a().e holds for them. The shared no-appointment lists are left alone.
     */
    @Override
    public void clearAppointmentCache(String appointmentId) {
        if(t.a().e(tenant+username+"-activitiesFor"+appointmentId+"Enc")) {
            t.a().d(tenant+username+"-activitiesFor"+appointmentId+"Enc");
        }
        if(t.a().e(tenant+username+"-activities1For"+appointmentId+"Enc")) {
            t.a().d(tenant+username+"-activities1For"+appointmentId+"Enc");
        }
        if(t.a().e(tenant+username+appointmentId+"-offlineCommandsEnc")) {
            t.a().d(tenant+username+appointmentId+"-offlineCommandsEnc");
        }
    }


    /**
     * Combines the appointment's submitted Interpreting activities into one time summary and sends
     * it to Verification/appointment/{appointmentId}/timefinish/interpreter. It returns "false"
     * when offline or when the fetch fails, "WrongError" when any activity has a -1 start or end
     * minute, "true" for an f() of 200, and otherwise the first response body or "false".
     */
    @Override
    public String finishAppointment(String appointmentId) {
        if(DEFAULT.isOffline()){
            return "false";
        }
        Activity[] activities;
        activities = DEFAULT.fetchSubmittedActivities(appointmentId);
        if(activities == null){
            return "false";
        }
        String category = null;
        String billingNote = "",subject=null;
        String venue=null;
        long startTime = -1,endTime = -1;
        boolean invalid = false;

        if (activities != null && activities.length > 0) {
            boolean isValidFirstTime = false;

            for(int i =0;i< activities.length;i++) {


                // A -1 minute on any activity, of any type, stops the whole summary with
                // "WrongError".
                if(activities[i].getMinuteOfDay() == -1 || activities[i].getEndMinuteOfDay() == -1) {
                    invalid = true;
                    break;
                }
                // Across Interpreting activities, the earliest start and the latest end are kept,
                // and the last non-null billing code, note, confirmer name and phone win. For
                // example, 09:00-09:40 and 09:50-10:30 give 09:00-10:30.
                if("Interpreting".equalsIgnoreCase(activities[i].getTitle()))
                {
                    if(!isValidFirstTime) {
                        startTime = activities[i].getStartTime();
                        endTime = activities[i].getEndTime();
                        if(activities[i].getBillingCode()!= null) {
                            category = activities[i].getBillingCode();

                        }
                        if(activities[i].getBillingNote()!= null)
                        {
                            billingNote = activities[i].getBillingNote();
                        }
                        subject = activities[i].getConfirmerName();
                        venue = activities[i].getConfirmerPhone();
                        isValidFirstTime = true;

                    }
                    else {

                        startTime = (activities[i].getStartTime() < startTime)
                                ? activities[i].getStartTime() : startTime;
                        endTime = (activities[i].getEndTime() > endTime)
                                ? activities[i].getEndTime() : endTime;
                        if (activities[i].getBillingCode() != null) {
                            category = activities[i].getBillingCode();
                        }
                        if (activities[i].getBillingNote() != null) {
                            billingNote = activities[i].getBillingNote();
                        }
                        if (activities[i].getConfirmerName() != null) {
                            subject = activities[i].getConfirmerName();
                        }
                        if (activities[i].getConfirmerPhone() != null) {
                            venue = activities[i].getConfirmerPhone();
                        }
                    }
                }
            }
        }
        if(invalid) {
            return "WrongError";
        }
        // With no Interpreting activity, endTime stays -1 and becomes now. startTime becomes now
        // only when DEFAULT.isValid("UpdateScheduledTimeForAppointment") is true; otherwise it
        // stays -1 and StartTimeEpoch is left out.
        if(endTime == -1) {
            endTime = System.currentTimeMillis();
        }
        if((startTime == -1) && DEFAULT.isValid("UpdateScheduledTimeForAppointment")){
            startTime = System.currentTimeMillis();
        }

        // category defaults to "", so BillingCode is always present in the body.
        category = category == null ? "" : category;
        java.util.ArrayList<String> responseList = new ArrayList<>();

        if(DEFAULT.isOffline()){
            return "false";
        }
        DEFAULT.isOffline();

        final long finalendTime = endTime;
        final long finalstartTime = startTime;

        final String finalcategory = category;
        final String finalbillingNote = billingNote;
        final String finalsubject = subject;
        final String finalvenue = venue;

        com.codename1.j.e connectionRequest = new com.codename1.j.e("https://api.appservice.example/" + tenant + "_api/api/Verification/appointment/" + appointmentId + "/timefinish/interpreter", true) {
            @Override
            protected void a(InputStream input) throws IOException {
                String result = u.a(input);
                responseList.add(result);
                n.a("Finish appointment response: " + result);
                t.a().d(tenant+username+"-activitiesFor"+appointmentId+"Enc");
                t.a().d(tenant+username+"-activities1For"+appointmentId+"Enc");
            }

            @Override
            protected void a(OutputStream os) throws IOException {
                // Times are rounded down to the whole minute with toMinutes(t)*60000. For example,
                // 10:30:45.500 is sent as 10:30:00.000.
                String reqActivities =
                        "{      \n" +
                                "   \"FinishTimeEpoch\":" + toMinutes(finalendTime)*60000L;
                if (finalstartTime != -1){
                    reqActivities += ",\n" +
                            "   \"StartTimeEpoch\":" + toMinutes(finalstartTime)*60000L;
                }
                if(finalcategory!=null) {
                    reqActivities += ",\n" +
                            "    \"BillingCode\":" + "\"" + jsonEscape(finalcategory) + "\"";
                }
                if(finalbillingNote!=null) {
                    reqActivities += ",\n" +
                            "    \"BillingNote\":" + "\"" + jsonEscape(finalbillingNote) + "\"";
                }
                if(finalsubject!=null) {
                    reqActivities += ",\n" +
                            "    \"ConfirmerName\":" + "\"" + jsonEscape(finalsubject) + "\"";
                }
                if(finalvenue!=null) {
                    reqActivities += ",\n" +
                            "    \"ConfirmerPhone\":" + "\"" + jsonEscape(finalvenue) + "\"";
                }
                reqActivities +=    "\n" +
                                    "}";

                n.a("Finish appointment: " + reqActivities);

                // Depending on n(), the text is written as UTF-8 bytes directly or through a UTF-8
                // writer that is flushed. Both paths produce UTF-8.
                if (n()) {
                    os.write(reqActivities.getBytes("UTF-8"));
                } else {
                    OutputStreamWriter osw = new OutputStreamWriter(os, "UTF-8");
                    osw.write(reqActivities);
                    osw.flush();
                }

            }
        };

        connectionRequest.a("PUT");
        connectionRequest.d("application/json");
        connectionRequest.d(true);
        connectionRequest.e(true);
        q.g().a(connectionRequest);

        // Only an f() of 200 removes the local copies and possibly the running activity.
        if (connectionRequest.f() == 200) {


            if(t.a().e(tenant + username+"-activitiesFor"+appointmentId+"Enc")) {
                t.a().d(tenant + username+"-activitiesFor"+appointmentId+"Enc");
            }
            if(t.a().e(tenant + username+"-activities1For"+appointmentId+"Enc")) {
                t.a().d(tenant + username+"-activities1For"+appointmentId+"Enc");
            }
            // The running activity and its key are cleared only when they belong to this
            // appointment.
            if(currentActivity != null && currentActivity.getAppointmentId() != null) {
                if (currentActivity.getAppointmentId().equals(appointmentId)) {
                    t.a().d(tenant+"-"+username+"-currentActivityEnc");
                    if(t.a().e(tenant + username+"-activities1For"+appointmentId+"Enc")) {
                        t.a().d(tenant + username+"-activities1For"+appointmentId+"Enc");
                    }
                    currentActivity = null;
                }
            }

            return "true"; }
        else
            return responseList.isEmpty() ? "false" : responseList.get(0);
    }



    /**
     * With queue true, it sets the end to now if it is missing, marks the activity Finished with
     * the last "localActID", queues finishActivity, updates the matching local list entry, clears
     * the running activity, and returns 1. With queue false, it finds a missing server id by
     * matching the server's Started activity, then sends the finish to
     * Verification/activity/{serverId}/timefinish/interpreter. It returns -1 offline or on an f()
     * of 502, 401 or 0.
     */
    @Override
    public int finishActivity(Activity activity, boolean queue, double lat, double lon) {
        if(queue) {

            double activityLatitude;
            double activityLongitude;
            Calendar startTimeCal = Calendar.getInstance();
            // no end time yet: finish now
            if (activity.getEndMinuteOfDay() < 0)  {
                Date now = new Date();
                startTimeCal.setTime(now);
                activity.setEndDate(now);
                int endMinute = startTimeCal.get(Calendar.HOUR_OF_DAY) * 60 + startTimeCal.get(Calendar.MINUTE);
                activity.setEndMinuteOfDay(endMinute);
            }

            // The local id comes from the value recorded under "localActID" by the latest start or
            // restart, and it overwrites whatever id the activity carried.
            String localActId = s.b("localActID", "");
            activity.setFinished(true);
            activity.setLocalId(localActId);
            activity.setUpdatedAt(activity.getEndTime());
            activity.setStatus("Finished");
            // with no position, the coordinates the caller passed
            activityLatitude = lat;
            activityLongitude = lon;
            try {
                com.codename1.location.Location location1 = com.codename1.location.LocationManager.getLocationManager().getCurrentLocation();
                activityLatitude = location1.a();
                activityLongitude = location1.b();
            }
            catch (IOException e) {
                n.a("Bad Location Coordinates with Finish Activity");
            }
            queueOfflineCommand("finishActivity", activity, activityLatitude, activityLongitude);
            if (activity.getAppointmentId() == null)
            {
                String refName = tenant+username+"-activities1ForNoApptEnc";
                if(t.a().e(refName)) {

                    java.util.ArrayList<Activity> storedActivities = null;
                    storedActivities = (ArrayList<Activity>) t.a().g(tenant+username+"-activities1ForNoApptEnc");
                    if (storedActivities != null && !storedActivities.isEmpty()) {
                        // In the no-appointment list, the entry with the same title and local id
                        // is marked Finished. The list is handed back once per non-matching entry
                        // before the match and once after the match.
                        for (Activity stored : storedActivities) {
                            if (!stored.getTitle().equals(activity.getTitle()) || !stored.getLocalId().equals(activity.getLocalId())) {
                                t.a().a(tenant + username + "-activities1ForNoApptEnc", storedActivities);
                            } else {

                                stored.setFinished(true);
                                stored.setStatus("Finished");
                                stored.setUpdatedAt(activity.getEndTime());
                                stored.setLocalId(localActId);
                                t.a().a(tenant + username + "-activities1ForNoApptEnc", storedActivities);
                                break;
                            }
                        }
                        // When that list exists and is non-empty, the running activity and its key
                        // are cleared even if no entry matched. Otherwise the method falls through
                        // to return 1 without clearing them.
                        currentActivity = null;
                        t.a().d(tenant+"-"+username+"-currentActivityEnc");
                        return 1;

                    } else {
                        n.a("No Cache");
                    }
                }
            }
            else{
                String refName = tenant+username+"-activities1For"+activity.getAppointmentId()+"Enc";
                if(t.a().e(refName)) {
                    java.util.ArrayList<Activity> storedActivities = null;

                    storedActivities = (ArrayList<Activity>) t.a().g(tenant+username+"-activities1For"+activity.getAppointmentId()+"Enc");

                    if (storedActivities != null && !storedActivities.isEmpty()) {
                        for(Activity stored : storedActivities) {
                            // In the appointment list, the entry with the same appointment, title
                            // and local id also gets the start, end and minutes copied. A null
                            // billing code or note is replaced by "".
                            if(stored.getAppointmentId().equals(activity.getAppointmentId()) && stored.getTitle().equals(activity.getTitle()) && stored.getLocalId().equals(activity.getLocalId())){

                                stored.setFinished(true);
                                stored.setStatus("Finished");
                                stored.setCreatedAt(activity.getStartTime());
                                stored.setUpdatedAt(activity.getEndTime());
                                stored.setMinuteOfDay(activity.getMinuteOfDay());
                                stored.setEndMinuteOfDay(activity.getEndMinuteOfDay());
                                if(activity.getBillingCode() != null) {
                                    stored.setBillingCode(activity.getBillingCode());
                                }
                                else{
                                    stored.setBillingCode("");
                                }
                                if ((activity.getBillingNote()) != null) {
                                    stored.setBillingNote(activity.getBillingNote());
                                } else {
                                    stored.setBillingNote("");
                                }

                                stored.setLocalId(localActId);
                                break;
                            }
                        }

                        t.a().a(tenant+username+"-activities1For"+activity.getAppointmentId()+"Enc", storedActivities);
                        t.a().d(tenant+"-"+username+"-currentActivityEnc");
                        currentActivity = null;
                        return 1;
                    } else {
                        n.a("No Cache");
                    }
                }
            }
            return 1;
        }

        if(isOffline() && !queue){
            return -1;
        }

        if(activity.getServerId() == null) {
            // look up the server id of the started activity
            currentActivity = null;
            long sTimeMillis = activity.getStartTime();
            if(isOffline()){
                return -1;
            }
            java.util.List<Activity> activityDetailsList= fetchInterpreterActivities("true",false,activity.getAppointmentId());

            if(activityDetailsList == null) {
                return -1;
            }

            for(Activity activeActivity : activityDetailsList) {

                // A match needs the same appointment, status Started, the same title ignoring
                // case, and an equal start minute.
                if (activity.getAppointmentId() != null && activeActivity.getAppointmentId().equalsIgnoreCase(activity.getAppointmentId()) && "Started".equalsIgnoreCase(activeActivity.getStatus()) && activity.getTitle().equalsIgnoreCase(activeActivity.getTitle()) && toMinutes(sTimeMillis) == toMinutes(activeActivity.getStartTime())) {

                    currentActivity = activeActivity;
                    break;
                }
            }
            if(isOffline()){
                return -1;
            }
            else if (activity.getAppointmentId() == null){

                java.util.List<Activity> activityDetailsList2 = fetchInterpreterActivities("false",false,null);

                if(activityDetailsList2 == null) {
                    return -1;
                }

                for(Activity activeActivity2 : activityDetailsList2) {
                    if ("Started".equalsIgnoreCase(activeActivity2.getStatus()) && activity.getTitle().equalsIgnoreCase(activeActivity2.getTitle()) && toMinutes(sTimeMillis) == toMinutes(activeActivity2.getStartTime())) {

                        currentActivity = activeActivity2;
                        break;
                    }
                }
            }
            if(currentActivity != null){
                activity.setServerId(currentActivity.getServerId());
            }
        }

        if ((activity.getServerId() != null) && (!activity.isDeleted())) {
            if (DEFAULT.isOffline()) {
                return -1;
            }

            // startTime here is the activity's end time as text. It fills both EndTimeEpoch and
            // the quoted coordinate TimestampEpoch.
            String startTime = activity.getEndTime()+"";
            com.codename1.j.e connectionRequest = new com.codename1.j.e("https://api.appservice.example/" + tenant + "_api/api/Verification/activity/" + activity.getServerId() + "/timefinish/interpreter", true) {
                @Override
                protected void a(InputStream input) throws IOException {
                    String result = u.a(input);
                    n.a("Finish activity response: " + result);
                    currentActivity = null;
                }

                @Override
                protected void a(OutputStream os) throws IOException {
                    String reqActivities =
                            "{      \n" +
                                    "   \"ActivityStatus\": \"Finished\",\n" +
                                    "   \"EndTimeEpoch\": " + startTime + ",\n";

                            // BillingCode and BillingNote are included only when non-null. Text
                            // fields pass through jsonEscape, which turns null into "null".
                            if(activity.getBillingCode()!=null) {
                                reqActivities +=
                                    "   \"BillingCode\": " + "\"" + jsonEscape(activity.getBillingCode()) + "\", \n";
                            }
                            if(activity.getBillingNote()!=null) {
                                reqActivities +=
                                        "   \"BillingNote\": " + "\"" + jsonEscape(activity.getBillingNote()) + "\",  \n";
                            }
                            reqActivities +=
                                    "   \"Coordinates\": [\n" +
                                    "       {\n" +
                                    "           \"Latitude\": " + lat + ",\n" +
                                    "           \"Longitude\": " + lon + ",\n" +
                                    "           \"TimestampEpoch\": \"" + startTime + "\"\n" +
                                    "       }\n" +
                                    "   ],  \n" +
                                    "   \"VerificationItem\": \n" +
                                    "       {\n" +
                                    "        \"ConfirmerInfo\":\n" +
                                    "        {\n" +
                                    "            \"ProviderName\": " + "\"" + jsonEscape(activity.getConfirmerName()) + "\",\n" +
                                    "            \"ProviderPhone\": " + "\"" + jsonEscape(activity.getConfirmerPhone()) + "\"            \n" +
                                    "        },\n" +
                                    "           \"PinData\":\n" +
                                    "           {\n" +
                                    "               \"PinText\": " + "\"" + jsonEscape(activity.getConfirmerPin()) + "\"\n" +
                                    "           }";

                                if(activity.getSignature()!=null){
                                    reqActivities +=",\n" +
                                    "           \"SignatureData\": \n" +
                                    "           {\n" +
                                    "            \"SignatureImage\": " + "\"" + com.codename1.t.b_2.b(w.a(activity.getSignature(), false).e()) +"\"\n"+
                                    "           }\n";}

                                    reqActivities +=
                                    "       },   \n" +
                                    "   \"ActivityComment\": \n" +
                                    "       {        \n" +
                                    "           \"CommentData\": " + "\"" + jsonEscape(activity.getComment()) + "\",\n" +
                                    "           \"CommenterInfo\": " + "\"" + jsonEscape(activity.getConfirmerName()) + "\"   \n" +
                                    "    },\n" +
                                    "   \"ActivityRating\": \n" +
                                    "       {        \n" +
                                    "           \"RatingValue\": " + activity.getRating()/2.0f + "\n" +
                                    "    }\n" +
                                    "}";

                    n.a("Finish activity: " + reqActivities);

                    if (n()) {
                        os.write(reqActivities.getBytes("UTF-8"));
                    } else {
                        OutputStreamWriter osw = new OutputStreamWriter(os, "UTF-8");
                        osw.write(reqActivities);
                        osw.flush();
                    }

                }
            };

            connectionRequest.a("PUT");
            connectionRequest.d("application/json");
            connectionRequest.d(true);
            connectionRequest.e(true);
            q.g().a(connectionRequest);

            if (connectionRequest.f() == 502 || connectionRequest.f() == 401  || connectionRequest.f() == 0) {
                return -1;
            }
            else {
                return 1;
            }
        }
        else{
            return 1;
        }
    }

    // Escapes a value for use inside a JSON string literal
    private static String jsonEscape(String value) {
        // null becomes the text null, and the callers wrap it in quotes, so such a field reads
        // "null" in the body.
        if (value == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            switch (ch) {
                case '"':
                    sb.append("\\\"");
                    break;
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '\t':
                    sb.append("\\t");
                    break;
                default:
                    if (ch < 0x20) {
                        String hex = Integer.toHexString(ch);
                        sb.append("\\u");
                        for (int pad = hex.length(); pad < 4; pad++) {
                            sb.append('0');
                        }
                        sb.append(hex);
                    } else {
                        sb.append(ch);
                    }
            }
        }
        return sb.toString();
    }


    /**
     * When offline or queue is true, it marks the activity deleted, queues deleteActivity (which
     * purges its start and finish commands from the list that code selects), and marks the entry
     * with the same local id deleted in the local list. Online, it builds a request to
     * Activities/{serverId} with a("DELETE") when a server id exists, and does nothing otherwise.
     */
    @Override
    public void deleteActivity(Activity activity, boolean queue)
    {
        if (isOffline() || queue)
        {
            activity.setDeleted(true);
            queueOfflineCommand("deleteActivity", activity);
            java.util.ArrayList<Activity> storedActivities = null;

        if (activity.getAppointmentId() == null) {
            String refName = tenant+username+"-activities1ForNoApptEnc";
            if(t.a().e(refName)) {
                storedActivities = (ArrayList<Activity>) t.a().g(tenant + username + "-activities1ForNoApptEnc");

                if (storedActivities != null && !storedActivities.isEmpty()) {
                    for (Activity stored : storedActivities) {
                        // Entries before the match are handed back under the key one at a time.
                        // The loop stops at the first entry with the same local id.
                        if (stored.getLocalId().equals(activity.getLocalId())) {
                            stored.setDeleted(true);
                            break;
                        } else {
                            t.a().a(tenant + username + "-activities1ForNoApptEnc", storedActivities);
                        }
                    }
                    return;
                } else {
                    n.a("No Cache");
                }
            }
        }
            else {
                String refName = tenant+username+"-activities1For"+activity.getAppointmentId()+"Enc";
                if(t.a().e(refName)) {

                    storedActivities = (ArrayList<Activity>) t.a().g(tenant+username+"-activities1For"+activity.getAppointmentId()+"Enc");

                    if (storedActivities != null && storedActivities.size() != 0) {
                        for(Activity stored : storedActivities) {
                            if (stored.getLocalId().equals(activity.getLocalId())) {
                                stored.setDeleted(true);
                                break;
                            } else {
                                t.a().a(tenant+username+"-activities1For"+activity.getAppointmentId()+"Enc", storedActivities);
                            }
                        }
                        return;
                    } else {
                        n.a("No Cache");
                    }
                }
            }
            return;

        }
        // An activity that never reached the server has no server id, so an online delete makes no
        // request.
        if (activity.getServerId() != null) {
            com.codename1.j.e connectionRequest = new com.codename1.j.e("https://api.appservice.example/" + tenant + "_api/api/Activities/" + activity.getServerId(), true) {
                @Override
                protected void a(InputStream input) throws IOException {

                    String result = u.a(input);
                    n.a("Finish activity response: " + result);
                }

            };

            connectionRequest.a("DELETE");
            connectionRequest.d("application/json");
            connectionRequest.d(true);
            connectionRequest.e(true);
            q.g().a(connectionRequest);
        }
    }

    /**
     * Increments the value s.b gives for "counterR" (default 1000) and wraps to 1000 past 10000.
     * Ids therefore run 1001 to 10000, then 1000, 1001 and so on, and the first call returns
     * "1001".
     */
    public String nextLocalActivityId() {
        int next = s.b("counterR", 1000);
        next++;
        if (next > 10000){

            next = 1000 ;

        }
        s.a("counterR",next);
        return next + "";

    }

    /**
     * Searches activities with an appointment first, then those without, and returns whatever
     * currentActivity holds afterwards. With cached false, each search is a request.
     */
    @Override
    public Activity getRunningActivity(boolean cached) {

        loadCurrentActivity("true",cached,null);

        if(currentActivity == null){
            loadCurrentActivity("false",cached,null);
        }

        return  currentActivity;
    }

    /**
     * Same substring match as isEnabled, but falling back to the superclass isValid instead.
     */
    @Override
    public boolean isValid(String featureName) {
        featureName = featureName.toLowerCase();
        java.util.List<Map<String,Object>> data = (java.util.List<Map<String, Object>>) settings.get("root");
        if(data != null) {
            for(Map<String, Object> map : data) {
                String key = (String) map.get("Name");
                if(key != null && key.toLowerCase().indexOf(featureName) > -1) {
                    return "true".equalsIgnoreCase((String) map.get("Value"));
                }
            }
        }
        return super.isValid(featureName);
    }

    /**
     * Uses the tenant argument rather than the field, so loadIcon can fetch a logo before login.
     */
    @Override
    public String getLogoUrl(String tenant) {
        return "https://api.appservice.example/" + tenant + "_api/api/Settings/logo";
    }

    /**
     * The logo path is com.codename1.j.i.a().b() followed by "Logo-"+tenant. When c(logoPath) is
     * true, the icon is built from that path. Otherwise it comes from the FileContent of the
     * Settings/logo response, which is also written to that path. A 404 throws ServiceException,
     * while other non-200 results and an IOException return null.
     */
    @Override
    public ac loadIcon(String tenant) throws ServiceException {
        try {
            String logoPath = com.codename1.j.i.a().b() + "Logo-" + tenant;
            if (com.codename1.j.i.a().c(logoPath)) {
                int size = (int) com.codename1.j.i.a().d(logoPath);
                w logo = w.a(com.codename1.j.i.a().f(logoPath), size);
                setIcon(logo);
            } else {
                DEFAULT.isOffline();
                com.codename1.j.e logoRequest = new com.codename1.j.e(getLogoUrl(tenant), false) {
                    @Override
                    protected void a(InputStream input) throws IOException {

                        try {
                            com.codename1.j.l parser = new com.codename1.j.l();
                            if (input != null) {
                                Map<String, Object> result = parser.a(new InputStreamReader(input, "UTF-8"));

                                if (result != null && !result.isEmpty()) {
                                    String fileContent = (String) result.get("FileContent");
                                    byte[] logoBytes = com.codename1.t.b_2.a(fileContent.getBytes());
                                    w logo = w.a(logoBytes);
                                    setIcon(logo);
                                    OutputStream os = com.codename1.j.i.a().e(logoPath);
                                    os.write(logoBytes);
                                    os.close();

                                }
                            }
                        } catch (Exception e) {
                            n.a("Wrong Application Name");
                        }
                    }
                };
                logoRequest.d("application/json");
                logoRequest.d(true);
                logoRequest.e(true);
                q.g().a(logoRequest);
                if (logoRequest.f() != 200) {
                    if (logoRequest.f() == 404) {
                        throw new ServiceException("Login Failed: Not a valid Application Name");
                    }
                    return null;
                }
            }
        } catch(IOException ex){
            n.a("Exception in ServerImpl");
            return null;
        }

        return getIcon();
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    /**
     * Sends the body true to Appointments/accept/{appointmentId} and keeps the response body
     * through setResponseMessage. It returns "" for an f() of 200 or an empty message; otherwise
     * it returns the text cut out of that message.
     */
    @Override
    public String acceptAppointment(String appointmentId) {
        com.codename1.j.e connectionRequest = new com.codename1.j.e("https://api.appservice.example/" + tenant + "_api/api/Appointments/accept/" + appointmentId, true) {
            @Override
            protected void a(InputStream input) throws IOException {
                String result = u.a(input);
                n.a("Finish accept body response: " + result);
                ServerImpl.this.setResponseMessage(result == null ? "" : result);
            }

            @Override
            protected void a(OutputStream os) throws IOException {
                n.a("Accept appointment: " + "true");
                if (n()) {
                    os.write("true".getBytes("UTF-8"));
                } else {
                    new OutputStreamWriter(os, "UTF-8").append("true").flush();
                }
            }
        };
        connectionRequest.a("PUT");
        connectionRequest.d("application/json");
        connectionRequest.d(true);
        connectionRequest.e(true);
        // For example, a non-200 result with the body {"Message":"Too late"} gives
        // indexOf("Message") = 2, so the cut runs from 12 to the length 22 minus 2, that is 20,
        // and returns Too late.
        q.g().a(connectionRequest);
        // on failure return the server's message text
        return connectionRequest.f() != 200 && getResponseMessage() != null && !getResponseMessage().isEmpty()
                ? getResponseMessage().substring(getResponseMessage().indexOf("Message") + 10, getResponseMessage().length() - 2) : "";
    }

    /**
     * Uses the same accept path with the body false. The response is only passed to n.a and
     * nothing is returned, so a failure is not reported.
     */
    @Override
    public void rejectAppointment(String appointmentId) {
        com.codename1.j.e connectionRequest = new com.codename1.j.e("https://api.appservice.example/" + tenant + "_api/api/Appointments/accept/" + appointmentId, true) {
            @Override
            protected void a(InputStream input) throws IOException {
                n.a("Finish accept body response: " + u.a(input));
            }

            @Override
            protected void a(OutputStream os) throws IOException {
                n.a("Reject appointment: " + "false");
                if (n()) {
                    os.write("false".getBytes("UTF-8"));
                } else {
                    new OutputStreamWriter(os, "UTF-8").append("false").flush();
                }
            }
        };
        connectionRequest.a("PUT");
        connectionRequest.d("application/json");
        connectionRequest.d(true);
        connectionRequest.e(true);
        q.g().a(connectionRequest);
    }

    @Override
    public void init() {
    }

    /**
     * Pairs a fetch result with the System.currentTimeMillis() at which fetchAppointments recorded
     * it. The age check compares cachedAt with the refreshTime window.
     */
    class CachedAppointments {
        public Appointment[] appointments;
        public long cachedAt;
    }

}
