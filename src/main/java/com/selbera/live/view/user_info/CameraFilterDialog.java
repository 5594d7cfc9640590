/*
 * Bottom-sheet panel that edits a BeautyFilter live on a BroadcastView, then either commits or
 * rolls back the edits when it closes. show snapshots the filter's four levels into setting,
 * stores the view and enable flag, and fills the seek bars and value labels. Each bar move writes
 * straight into the filter and refreshes the labels, and the switch attaches the filter to the
 * view or detaches it. hide then reads apply: after OK it copies the current levels into setting
 * and reports them with the switch state to the listener. Otherwise it writes the snapshot back
 * and restores the switch and the view effect. filter, view and the snapshot all come from the
 * latest show call.
 */
package com.selbera.live.view.user_info;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.selbera.live.databinding.PopupCameraFilterBinding;
import com.selbera.live.view.BottomSheetBehaviorView;

import okeelive.com.R;

import vivu.live.BroadcastView;
import vivu.live.filter.BeautyFilter;

public class CameraFilterDialog extends BottomSheetBehaviorView implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private PopupCameraFilterBinding mBinding;
    /**
     * Snapshot of the levels taken in show. It is also the object handed to the listener after OK,
     * so the same instance is reused and overwritten on each show.
     */
    private com.selbera.live.message.object.BeautyFilter setting = new com.selbera.live.message.object.BeautyFilter();
    private BeautyFilter filter;
    /**
     * Set only by the OK button and reset by show; hide uses it to choose between committing and
     * rolling back.
     */
    private boolean apply = false;

    /**
     * Enable state passed to show; the switch is put back to it when the edits are rolled back.
     */
    private boolean enableFilter;
    private OnFilterChangeListener listener;
    private BroadcastView view;


    public CameraFilterDialog(Context context) {
        super(context);
    }

    public CameraFilterDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraFilterDialog(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void populateBar() {
        if (filter != null) {
            // Maps a level in -1..1 onto 0..100 as level*50+50, e.g. -0.5 → 25 and 0 → 50. The
            // whiten bar shows the ruddy level and the ruddy bar shows the skin colour ratio, the
            // same pairing onProgressChanged uses.
            mBinding.grindSeekBar.setProgress((int) (filter.getSmoothLevel() * 50 + 50));
            mBinding.whitenSeekBar.setProgress((int) (filter.getRuddyLevel() * 50 + 50));
            mBinding.ruddySeekBar.setProgress((int) (filter.getSkinColorRatio() * 50 + 50));
            // Luminance is a 0..1 level scaled by 100, e.g. 0.3 → 30.
            mBinding.luminanceSeekBar.setProgress((int) (filter
                    .getWhitenLevel() * 100));
        }
    }

    private void populateView() {
        if (filter != null) {
            // Two decimals in the default locale, e.g. -0.5 → "-0.50". Each label pairs with a
            // level the same way its bar does.
            mBinding.grindValueTextView.setText(String.format(
                    "%.02f", filter.getSmoothLevel()));
            mBinding.ruddyValueTextView.setText(String.format(
                    "%.02f", filter.getSkinColorRatio()));
            mBinding.whitenValueTextView.setText(String.format(
                    "%.02f", filter.getRuddyLevel()));
            mBinding.luminanceValueTextView.setText(String
                    .format("%.02f", filter.getWhitenLevel()));
        }
    }

    @Override
    public View getBottomSheet() {
        return mBinding.bottomSheet;
    }

    @Override
    public void hide() {
        super.hide();
        // Levels are read from the filter as the bars left it, and the switch state is sent as the
        // enable flag.
        if (apply) {
            setting.grindRatio = filter.getSmoothLevel();
            setting.ruddyRatio = filter.getSkinColorRatio();
            setting.whitenRatio = filter.getRuddyLevel();
            setting.luminanceRatio = filter.getWhitenLevel();
            if (listener != null) {
                listener.onFilterChanged(setting, mBinding.beautySwitch.isChecked());
            }
        } else {
            // Not applied: restore the values saved when the dialog was shown
            if (filter != null) {
                filter.setSmoothLevel(setting.grindRatio);
                filter.setSkinColorRatio(setting.ruddyRatio);
                filter.setRuddyLevel(setting.whitenRatio);
                filter.setWhitenLevel(setting.luminanceRatio);
            }
            // setChecked fires onCheckedChanged only when the state actually changes, so the
            // effect is reapplied to the view explicitly below.
            mBinding.beautySwitch.setChecked(enableFilter);
            if (view != null) {
                if (enableFilter) {
                    view.setFilterEffect(filter);
                } else {
                    view.setFilterEffect(null);
                }
            }
        }
    }

    @Override
    public void init(Context context) {
        mBinding = PopupCameraFilterBinding.inflate(
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE), this, true);
        mBinding.cancelButton.setOnClickListener(this);
        mBinding.okButton.setOnClickListener(this);
        mBinding.cameraSwitchLayout.setOnClickListener(this);

        // All four bars span 0..100; onProgressChanged maps this range back to levels.
        mBinding.luminanceSeekBar.setMax(100);
        mBinding.whitenSeekBar.setMax(100);
        mBinding.ruddySeekBar.setMax(100);
        mBinding.grindSeekBar.setMax(100);
        mBinding.luminanceSeekBar.setOnSeekBarChangeListener(this);
        mBinding.whitenSeekBar.setOnSeekBarChangeListener(this);
        mBinding.ruddySeekBar.setOnSeekBarChangeListener(this);
        mBinding.grindSeekBar.setOnSeekBarChangeListener(this);
        // Toggling enables or disables all four bars and sets the filter on the view or clears it
        // with null. The preview changes at once, before OK or cancel.
        mBinding.beautySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mBinding.grindSeekBar.setEnabled(isChecked);
                mBinding.whitenSeekBar.setEnabled(isChecked);
                mBinding.ruddySeekBar.setEnabled(isChecked);
                mBinding.luminanceSeekBar.setEnabled(isChecked);
                if (view != null) {
                    if (isChecked) {
                        view.setFilterEffect(filter);
                    } else {
                        view.setFilterEffect(null);
                    }
                }
            }
        });
        super.init(context);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // apply must be set before hide so that hide commits the edits.
            case R.id.btn_ok: {
                apply = true;
                hide();
                break;
            }
            case R.id.btn_cancel: {
                // Cancel leaves apply false, so hide rolls the filter back.
                hide();
                break;
            }
            // Switches the camera immediately; it takes no part in the commit or the rollback.
            case R.id.switch_camera: {
                if (view != null) {
                    view.switchCamera();
                }
                break;
            }
        }

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Bar moves are ignored until show has supplied a filter.
        if (filter != null)
            switch (seekBar.getId()) {
                case R.id.sb_grind: {
                    // Inverse of populateBar: -1 + progress/50, e.g. 75 → 0.5, 0 → -1, 100 → 1. It
                    // also runs when populateBar sets the progress from code.
                    filter.setSmoothLevel(-1f + progress / 50f);
                    populateView();
                    break;
                }
                case R.id.sb_ruddy: {
                    filter.setSkinColorRatio(-1f + progress / 50f);
                    populateView();
                    break;
                }
                case R.id.sb_whiten: {
                    // The whiten bar drives the filter's ruddy level.
                    filter.setRuddyLevel(-1f + progress / 50f);
                    populateView();
                    break;
                }
                case R.id.sb_luminance: {
                    // The luminance bar drives the whiten level in 0..1, e.g. 30 → 0.3.
                    filter.setWhitenLevel(progress / 100f);
                    populateView();
                    break;
                }
            }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    public void setListener(OnFilterChangeListener listener) {
        this.listener = listener;
    }

    public void show(BeautyFilter filter, BroadcastView view, boolean enableFilter) {
        super.show();
        // Each show starts uncommitted, so an OK from an earlier session does not carry over.
        apply = false;
        this.enableFilter = enableFilter;
        this.view = view;
        this.filter = filter;
        // The snapshot is taken before populateBar moves the bars. The bars' listener writes
        // levels rebuilt from integer progress back into the filter, and rollback restores the
        // exact values captured here.
        setting.grindRatio = filter.getSmoothLevel();
        setting.ruddyRatio = filter.getSkinColorRatio();
        setting.whitenRatio = filter.getRuddyLevel();
        setting.luminanceRatio = filter.getWhitenLevel();

        // view is already stored, so if this changes the switch state, the switch listener sets or
        // clears the effect on the new view.
        mBinding.beautySwitch.setChecked(this.enableFilter);
        mBinding.grindSeekBar.setEnabled(this.enableFilter);
        mBinding.whitenSeekBar.setEnabled(this.enableFilter);
        mBinding.ruddySeekBar.setEnabled(this.enableFilter);
        mBinding.luminanceSeekBar.setEnabled(this.enableFilter);
        populateBar();
        populateView();
    }


    public interface OnFilterChangeListener {
        void onFilterChanged(com.selbera.live.message.object.BeautyFilter filter, boolean enableFilter);
    }
}
