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
 * choice writes the billing code to prevActivity and to "billingPref", then opens InterpretingScreen.
 */
public class BillingCodeForm extends BaseForm {
    
	/**
	 * A field initializer, so the code list is fixed when the form is built.
	 */
	String codes[] = ScheduleService.DEFAULT.getBillingCodes(true);
	private float buttonScale=4;
	int billingIndex=-1;
	int billingId=-1;
	String billingText = null;
	r buttonContainer = new r(com.codename1.s.e.b_2.a());
	Date billingDate;
	
    public BillingCodeForm(Activity activity, final Activity mainActivity, Activity prevActivity, boolean updatePrevious, boolean serviceWorker) {
        super(activity.getTitle(), new com.codename1.s.e.a_2());
        centerContainer.G(true);        
        // Captures prevActivity's date, minute of day, end minute and billing code before activity
        // takes mainActivity's date and minute. Note that billingId holds the minute of day and
        // billingIndex holds the start minute.
        if(updatePrevious){
        	this.billingDate = prevActivity.getDate();
        	this.billingId = prevActivity.getMinuteOfDay();
        	this.billingIndex = prevActivity.getEndMinuteOfDay();
        	this.billingText = prevActivity.getBillingCode();
        	activity.setDate(mainActivity.getDate());
        	activity.setMinuteOfDay(mainActivity.getMinuteOfDay());
        	activity.setEndMinuteOfDay(-1);
        	activity.setBillingCode(null);
        }
        final z state = u.c().B();
        dp().a("", BillingCodeBackListener.create(state, activity));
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
        // For example, D() of 1000 gives a height of 700.
        billingCompleted.c((int)Math.round(u.c().D() * .7));
        billingCompleted.a("BillingCodeContainerInfoButton");
        FormUtils.styleComponents(this);
        
        billingCompleted.a(BillingCompletedListener.create(this, updatePrevious, prevActivity, activity, mainActivity, serviceWorker));
        String incomplete = "Not Completed";
        final ai incompleteLabel = new ai(incomplete);
		incompleteLabel.a("BillingCodeIncompleteContainerInfoButton");
        incompleteLabel.c((int)Math.round(u.c().D() * .7));

		k attachButton;
        buttonContainer.G(true);
        buttonContainer.q(billingCodeTypeSeperatorLeft).q(billingCompleted).q(billingCodeTypeSeperatorRight);
        buttonContainer.q(incompleteLabel);
        // Resulting order: separator, Completed, separator, Not Completed label, one button per
        // code in list order, then a trailing separator.
        for(int i=0;i<codes.length;i++){
			attachButton = new k(codes[i]);
			// Named "rdb" plus the code's index: rdb0, rdb1, and so on.
			attachButton.h("rdb"+i);
			attachButton.a("BillingCodeAttachButton");
			buttonContainer.q(attachButton);
			attachButton.a(BillingCodeButtonListener.create(this, updatePrevious, prevActivity, attachButton, activity, mainActivity, serviceWorker));
        }
		buttonContainer.q(billingCodeTypeSeperatorSaveLeft);		

        centerContainer.b(4, buttonContainer);
    }

    static void onBackPressed(z state, Activity activity, a_2 evt) {
        ((EditActivityForm) state).returnFromBillingCodes(activity);
    }

    static void onOrientationChanged(BillingCodeForm form, a_2 evt) {
        form.t().x(150);
    }

    // "Completed" chosen: clears the billing code and the stored preference
    static void onCompletedPressed(BillingCodeForm form, boolean updatePrevious, Activity prevActivity,
            Activity activity, Activity mainActivity, boolean serviceWorker, a_2 evt) {
        // Writes back the values captured in the constructor. The billing code is cleared whether or
        // not updatePrevious is set.
        if(updatePrevious){
            prevActivity.setDate(form.billingDate);
            prevActivity.setMinuteOfDay(form.billingId);
            prevActivity.setEndMinuteOfDay(form.billingIndex);
        }
        prevActivity.setBillingCode(null);
        s.a("billingPref", "");
        new InterpretingScreen(activity, mainActivity, prevActivity, updatePrevious, serviceWorker).cn();
    }

    // a billing code chosen: stores the button's text as the billing code and as the preference
    static void onBillingCodePressed(BillingCodeForm form, boolean updatePrevious, Activity prevActivity, k button,
            Activity activity, Activity mainActivity, boolean serviceWorker, a_2 evt) {
        if(updatePrevious){
            prevActivity.setDate(form.billingDate);
            prevActivity.setMinuteOfDay(form.billingId);
            prevActivity.setEndMinuteOfDay(form.billingIndex);
        }
        // The billing code and the preference both take the button text, which is the text
        // markSelected compares against.
        prevActivity.setBillingCode(button.m());
        s.a("billingPref", button.m());
        new InterpretingScreen(activity, mainActivity, prevActivity, updatePrevious, serviceWorker).cn();
    }
    
    /**
     * Looks only at buttons nested two containers below the form's top-level containers. A button
     * whose text matches "billingPref", ignoring case, gets the selected style. "Completed" is
     * never restyled.
     */
    public void markSelected(Activity prevActivity, z state){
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
