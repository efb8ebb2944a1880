/*
 * Dialog for recording an incident, with a name field, a two-choice type group, an OK button and
 * an optional button to reuse an earlier incident. The whole view tree is built in the
 * constructor. On OK, a non-empty name is sent through FirebaseUtils.addIncident with the current
 * user id, the current time and the checked type. The outcome is passed to the
 * OnLogIncidentListener if one is set.
 */
package com.solvivex.pornblocker.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.solvivex.pornblocker.R;
import com.solvivex.pornblocker.base.App;
import com.solvivex.pornblocker.model.RemoteIncidentData;
import com.solvivex.pornblocker.utils.FirebaseUtils;

import java.util.Date;

// Logs an urge (type 1) or a relapse (type 2); the layout is built here, no layout file
public class LogIncidentDialog extends Dialog {

    /**
     * Callbacks to the host: the save outcome, or a request to pick from earlier incidents.
     */
    public interface OnLogIncidentListener {
        void onSuccess();

        void onFailure(Exception e);

        void onSelectFromPrevious();
    }

    private final EditText etName;
    private final RadioGroup rgIncidentType;
    private final Button btnSelectFromPrevious;
    private OnLogIncidentListener onLogIncidentListener;

    public LogIncidentDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // 16 dp converted to pixels; at density 2.0 the padding is 32 px on each side.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);

        etName = new EditText(context);
        etName.setHint(R.string.incident);
        etName.setSingleLine(true);
        root.addView(etName);

        rgIncidentType = new RadioGroup(context);
        rgIncidentType.setOrientation(RadioGroup.HORIZONTAL);
        rgIncidentType.addView(newRadioButton(context, 1, R.string.urge));
        rgIncidentType.addView(newRadioButton(context, 2, R.string.relapse));
        // Starts on type 1, so a fresh dialog submits type 1 unless the user changes it.
        rgIncidentType.check(1);
        root.addView(rgIncidentType);

        btnSelectFromPrevious = new Button(context);
        btnSelectFromPrevious.setText(R.string.select_from_previous);
        // Hidden until setCurrentTopIncidentValue reports at least one incident.
        btnSelectFromPrevious.setVisibility(View.GONE);
        btnSelectFromPrevious.setOnClickListener(v -> {
            // The dialog closes before the host is told, so the host's picker opens without this
            // dialog showing.
            dismiss();
            if (onLogIncidentListener != null) onLogIncidentListener.onSelectFromPrevious();
        });
        root.addView(btnSelectFromPrevious);

        Button btnSubmit = new Button(context);
        btnSubmit.setText(android.R.string.ok);
        btnSubmit.setOnClickListener(v -> submit());
        root.addView(btnSubmit);

        setContentView(root);
    }

    private static RadioButton newRadioButton(Context context, int type, int textResId) {
        RadioButton radioButton = new RadioButton(context);
        // The view id is the incident type itself, so getCheckedRadioButtonId in submit yields 1
        // or 2 directly.
        radioButton.setId(type);
        radioButton.setText(textResId);
        return radioButton;
    }

    private void submit() {
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            etName.setError(getContext().getString(R.string.input_name));
            etName.requestFocus();
            return;
        }
        RemoteIncidentData incident = new RemoteIncidentData(App.getInstance().mAuth.getUid(), name, new Date(), rgIncidentType.getCheckedRadioButtonId());
        FirebaseUtils.addIncident(incident, new FirebaseUtils.OnCompleteListener() {
            @Override
            public void onSuccess() {
                if (onLogIncidentListener != null) onLogIncidentListener.onSuccess();
            }

            @Override
            public void onFailure(Exception e) {
                if (onLogIncidentListener != null) onLogIncidentListener.onFailure(e);
            }
        });
        // The dialog is dismissed right after the request starts; the listener hears the result
        // later, after the dialog is gone.
        dismiss();
    }

    // number of top incidents; with any, the user may pick one of them instead
    public void setCurrentTopIncidentValue(int currentTopIncidentValue) {
        // Any count above zero shows the button; zero or a negative count hides it.
        btnSelectFromPrevious.setVisibility(currentTopIncidentValue > 0 ? View.VISIBLE : View.GONE);
    }

    public void setEditText(String name) {
        etName.setText(name);
    }

    public void setRgIncidentType(int type) {
        // Checks the radio button whose id equals type, so 1 selects urge and 2 selects relapse.
        rgIncidentType.check(type);
    }

    public void setOnLogIncidentListener(OnLogIncidentListener onLogIncidentListener) {
        this.onLogIncidentListener = onLogIncidentListener;
    }
}
