/*
 * Shows one button per billing code from the schedule service and sends each choice through static
 * handlers that the listener factories call. With holdEdits, the constructor saves
 * editedActivity's date, start minute, end minute and billing code into fields and resets activity
 * to originalStart's date and minute with no end or code. Both choice handlers then copy the saved
 * date and minutes back before writing the billing code. The back handler returns activity to the
 * form that was current at construction. markSelected restyles the code buttons against the stored
 * billingPref preference.
 */
package com.zenvodor.fluencymobile.activity;

import java.util.Date;

import com.codename1.f.k;
import com.codename1.j.s;
import com.codename1.s.ai;
import com.codename1.s.n;
import com.codename1.s.r;
import com.codename1.s.u;
import com.codename1.s.x;
import com.codename1.s.z;
import com.codename1.s.b.a_2;
import com.zenvodor.fluencymobile.model.Activity;
import com.zenvodor.fluencymobile.model.ScheduleService;

/**
 * Lists the billing codes as buttons beside a "Completed" button and a "Not Completed" label. A
 * choice writes the billing code to editedActivity and to "billingPref", then opens
 * InterpretingScreen.
 */
public class BillingCodeForm extends BaseForm {
    
	/**
	 * Filled during field initialisation, before the constructor body runs, so the button loop
	 * sees the list fetched when the form was created.
	 */
	String billingCodes[] = ScheduleService.DEFAULT.getBillingCodes(true);
	private float buttonScale=4;
	/**
	 * -1 and null mean nothing was saved; only the holdEdits branch of the constructor replaces
	 * them.
	 */
	int savedEndMinute=-1;
	int savedStartMinute=-1;
	String savedBillingCode = null;
	r buttonContainer = new r(com.codename1.s.e.b_2.a());
	Date savedDate;
	
    public BillingCodeForm(Activity activity, final Activity originalStart, Activity editedActivity, boolean holdEdits, boolean startEdited) {
        super(activity.getTitle(), new com.codename1.s.e.a_2());
        centerContainer.G(true);        
        // Captures editedActivity's date, minute of day, end minute and billing code before
        // activity takes originalStart's date and minute.
        if(holdEdits){
        	this.savedDate = editedActivity.getDate();
        	this.savedStartMinute = editedActivity.getMinuteOfDay();
        	this.savedEndMinute = editedActivity.getEndMinuteOfDay();
        	this.savedBillingCode = editedActivity.getBillingCode();
        	activity.setDate(originalStart.getDate());
        	activity.setMinuteOfDay(originalStart.getMinuteOfDay());
        	activity.setEndMinuteOfDay(-1);
        	activity.setBillingCode(null);
        }
        // Passed to the back listener, which casts it to EditActivityForm, so a form of any other
        // type here makes back throw ClassCastException.
        final z previousForm = u.c().B();
        dp().a("", BillingCodeBackListener.create(previousForm, activity));
        k(BillingCodeOrientationListener.create(this));
        ai header = new ai(activity.getTitle());
        x center = x.a(64, 1, 0);
        
        header.bi().a(center);
        
		b(header.bY());
		
		if(u.c().W()){
			buttonScale = 6.5f;
		}
		
		ai billingCodeTypeSeperatorLeft = new ai(" ");
		billingCodeTypeSeperatorLeft.a("Seperator");
		ai billingCodeTypeSeperatorRight = new ai(" ");
		billingCodeTypeSeperatorRight.a("Seperator");
		ai billingCodeTypeSeperatorSaveLeft = new ai(" ");
		billingCodeTypeSeperatorSaveLeft.a("Seperator");
		ai billingCodeTypeSeperatorSaveRight = new ai(" ");
		billingCodeTypeSeperatorSaveRight.a("Seperator");
		
		
        final k billingCompleted = new k("Completed");
        // Rounded to the nearest int: a value of 1000 from u.c().D() gives 700.
        billingCompleted.c((int)Math.round(u.c().D() * .7));
        billingCompleted.a("BillingCodeContainerInfoButton");
        FormUtils.styleComponents(this);
        
        billingCompleted.a(BillingCompletedListener.create(this, holdEdits, editedActivity, activity, originalStart, startEdited));
        String incomplete = "Not Completed";
        final ai incompleteLabel = new ai(incomplete);
		incompleteLabel.a("BillingCodeIncompleteContainerInfoButton");
        incompleteLabel.c((int)Math.round(u.c().D() * .7));

		k attachButton;
        buttonContainer.G(true);
        buttonContainer.q(billingCodeTypeSeperatorLeft).q(billingCompleted).q(billingCodeTypeSeperatorRight);
        buttonContainer.q(incompleteLabel);
        // Button i is named "rdb" plus i, so the third code gets rdb2. Its text is the code
        // itself, which onBillingCodePressed stores and markSelected compares.
        for(int i=0;i<billingCodes.length;i++){
			attachButton = new k(billingCodes[i]);
			attachButton.h("rdb"+i);
			attachButton.a("BillingCodeAttachButton");
			buttonContainer.q(attachButton);
			attachButton.a(BillingCodeButtonListener.create(this, holdEdits, editedActivity, attachButton, activity, originalStart, startEdited));
        }
		buttonContainer.q(billingCodeTypeSeperatorSaveLeft);		

        centerContainer.b(4, buttonContainer);
    }

    static void onBackPressed(z previousForm, Activity activity, a_2 evt) {
        ((EditActivityForm) previousForm).returnFromBillingCodes(activity);
    }

    static void onOrientationChanged(BillingCodeForm form, a_2 evt) {
        form.t().x(150);
    }

    // "Completed" chosen: clears the billing code and the stored preference
    static void onCompletedPressed(BillingCodeForm form, boolean holdEdits, Activity editedActivity,
            Activity activity, Activity originalStart, boolean startEdited, a_2 evt) {
        // Writes back the values captured in the constructor. The billing code is cleared whether
        // or not holdEdits is set.
        if(holdEdits){
            editedActivity.setDate(form.savedDate);
            editedActivity.setMinuteOfDay(form.savedStartMinute);
            editedActivity.setEndMinuteOfDay(form.savedEndMinute);
        }
        editedActivity.setBillingCode(null);
        // An empty preference matches only a button whose text is empty, so markSelected then
        // gives every code button the plain style.
        s.a("billingPref", "");
        new InterpretingScreen(activity, originalStart, editedActivity, holdEdits, startEdited).cn();
    }

    // a billing code chosen: stores the button's text as the billing code and as the preference
    static void onBillingCodePressed(BillingCodeForm form, boolean holdEdits, Activity editedActivity, k button,
            Activity activity, Activity originalStart, boolean startEdited, a_2 evt) {
        if(holdEdits){
            editedActivity.setDate(form.savedDate);
            editedActivity.setMinuteOfDay(form.savedStartMinute);
            editedActivity.setEndMinuteOfDay(form.savedEndMinute);
        }
        // The billing code and the preference both take the button text, which is the text
        // markSelected compares against.
        editedActivity.setBillingCode(button.m());
        s.a("billingPref", button.m());
        new InterpretingScreen(activity, originalStart, editedActivity, holdEdits, startEdited).cn();
    }
    
    public void markSelected(Activity editedActivity, z previousForm){
    		// Only buttons two container levels below the form's top-level children are checked: a
    		// top-level container, then one of its child containers, then a button. "Completed" is
    		// skipped whatever its case.
    		for(n cmp : this.t()){
                if(cmp instanceof r){
                    r cont=(r)cmp;
                    if(cont instanceof r) {
                        for(int i=0 ; i<cont.ca() ; i++) {
                            n comp = cont.h(i);
                            if(comp instanceof r) {
                                r cc = (r)comp;
                                for(int iter = 0 ; iter < cc.ca() ; iter++) {
                                    n comp2 = cc.h(iter);
                                    if(comp2 instanceof k) {
                                        k k = (k)comp2;
                                        String text = k.m();
                                        if(!"Completed".equalsIgnoreCase(text)) {
                                        	// The match ignores case: with billingPref "abc", a
                                        	// button reading "ABC" gets the selected style and
                                        	// every other code button gets the plain one.
                                        	if(text.equalsIgnoreCase(s.b("billingPref", ""))){
                                        		k.a("BillingCodeAttachButtonSelected");
                                            }else{
                                            	k.a("BillingCodeAttachButton");
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
    	this.cm();
    }
    
}
