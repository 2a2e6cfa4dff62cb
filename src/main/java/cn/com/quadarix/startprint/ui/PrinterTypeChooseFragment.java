/*
 * Shows a single-choice dialog of printer connection types. On the positive button it launches
 * GeneralUsedSettingsActivity with the device-choose fragment for the chosen type. The chosen
 * index lives in mWifiType: it starts from the ARG_TYPE argument set through getFragment, changes
 * on each list click and becomes a fragment class name when the positive button is pressed. The
 * static register and unregister methods pass listeners on to DeviceChooseFragment, whose
 * subclasses notify them once a printer has been opened.
 */
package cn.com.quadarix.startprint.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import cn.com.quadarix.startprint.R;

public class PrinterTypeChooseFragment extends DialogFragment implements DialogInterface.OnClickListener {
    public static final String ARG_TYPE = "argPrinterType";
    public static final int TYPE_DEFAULT = 0;
    /**
     * These values equal the row positions in typeNames (WIFI 0, BlueTooth 1, USB 2), so a list
     * index can be used directly as a type.
     */
    public static final int TYPE_USB = 2;
    public static final int TYPE_BLUE_TOOTH = 1;
    public static final int TYPE_WIFI = 0;
    public static final String NAME_TYPE_DEFAULT = "WIFI";
    public static final String NAME_TYPE_WIFI = "WIFI";
    public static final String NAME_TYPE_USB = "USB";
    public static final String NAME_TYPE_BLUE_TOOTH = "BlueTooth";
    private static final int[] types = {TYPE_WIFI, TYPE_BLUE_TOOTH, TYPE_USB};
    private static final String[] typeNames = {NAME_TYPE_WIFI, NAME_TYPE_BLUE_TOOTH, NAME_TYPE_USB};
    /**
     * Also passed as the checked item to setSingleChoiceItems, so the dialog opens with that row
     * already selected.
     */
    private int mWifiType = TYPE_DEFAULT;
    private PrinterSelectedListener mPrinterSelectedListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(getContext()).setSingleChoiceItems(typeNames, mWifiType, this)
                .setPositiveButton(R.string.title_positive, this)
                .setNegativeButton(R.string.title_negative, this)
                .create();
    }

    public void setPrinterSelectedListener(PrinterSelectedListener listener) {
        mPrinterSelectedListener = listener;
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        // Reading the type here means it is known as soon as getFragment sets the arguments,
        // before the dialog is built.
        mWifiType = args.getInt(ARG_TYPE, TYPE_DEFAULT);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String name = null;
        // Button clicks arrive as the negative constants BUTTON_POSITIVE and BUTTON_NEGATIVE, and
        // list clicks arrive as the row index counted from 0, which the default branch stores.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                Log.e("demj", "positive click");
                switch (mWifiType) {
                    case TYPE_BLUE_TOOTH:
                        name = PrinterLinkWithBlueToothFragment.class.getName();
                        break;
                    case TYPE_USB:
                        name = PrinterLinkWithUSBFragment.class.getName();
                        break;
                    case TYPE_WIFI:
                    // Any value not matched above, such as an out-of-range default type, falls
                    // back to the Wi-Fi fragment.
                    default:
                        name = PrinterLinkWithWifiFragment.class.getName();
                }
                if (name != null) {
                    Intent intent = GeneralUsedSettingsActivity.newIntent(getContext()
                            , name, getString(R.string.choose_printer), null);
                    startActivity(intent);
                }
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                Log.e("demj", "negative click");
                break;
            default:
                Log.e("demj", "default click");
                // For example, tapping the BlueTooth row gives which 1, so a following positive
                // click opens PrinterLinkWithBlueToothFragment.
                mWifiType = which;
        }
    }

    public static PrinterTypeChooseFragment getFragment(int defaultType) {
        PrinterTypeChooseFragment fragment = new PrinterTypeChooseFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, defaultType);
        // Goes through the overridden setArguments, which copies defaultType into mWifiType.
        fragment.setArguments(args);
        return fragment;
    }

    public static void showChoosePrinterFragment(final AppCompatActivity activity, int defaultType) {
        PrinterTypeChooseFragment fragment = getFragment(defaultType);
        fragment.show(activity.getSupportFragmentManager(), "printerTypeChoose");
    }

    /**
     * Only forwards to DeviceChooseFragment; this dialog never notifies listeners itself.
     */
    public static void registerPrinterSelectedListener(PrinterSelectedListener listener) {
        DeviceChooseFragment.registerPrinterSelectedListener(listener);
    }

    public static void unregisterPrinterSelectedListener(PrinterSelectedListener listener) {
        DeviceChooseFragment.unregisterPrinterSelectedListener(listener);
    }

}
