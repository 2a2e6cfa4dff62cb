/*
 * Guide page fragment. It shows one picture stretched to fill a PartTouchImageView, taking the
 * drawable id and the tap-area string from its arguments. A tap inside that area asks the hosting
 * FirstOrderHelpPage to move to its next page.
 */
package com.eltara.martin.first_order_help;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class FirstOrderHelpFragment extends Fragment {

    /**
     * Argument keys written by FirstOrderHelpPage's adapter and read in onCreateView.
     */
    public static final String KEY_PIC_RESOURCE_ID = "picResourceId";
    public static final String KEY_IV_CLICK_AREA = "ivClickArea";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Arguments must be set before the view is created, as the adapter does; without them
        // getArguments() returns null and the next line throws.
        Bundle arguments = this.getArguments();

        final int picResId = arguments.getInt(KEY_PIC_RESOURCE_ID);

        PartTouchImageView view = new PartTouchImageView(getContext());

        // FIT_XY stretches the picture to the view's full size, so fractions of the view size line
        // up with the same fractions of the picture.
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        view.setScalePart(arguments.getString(KEY_IV_CLICK_AREA));
        view.setPartTouchListener(new PartTouchImageView.PartTouchListener() {
            @Override
            public void certainPartTouch() {

                FirstOrderHelpFragment.this.toNext();
            }
        });


        view.setImageResource(picResId);

        return view;
    }


    private void toNext() {

        FragmentActivity activity = getActivity();

        // With any other host activity the tap is ignored.
        if (activity instanceof FirstOrderHelpPage) {

            FirstOrderHelpPage fo = (FirstOrderHelpPage) activity;
            fo.toNext();
        }
    }
}
