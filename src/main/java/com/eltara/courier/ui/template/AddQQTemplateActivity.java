/*
 * Host activity that puts a single AddQQTemplateFragment into its content frame. The fragment is
 * built either from the three template fields or, when a json extra is present, from that JSON
 * string. The static launcher supplies only the three fields.
 */
package com.eltara.courier.ui.template;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;

import com.eltara.courier.R;
import com.eltara.courier.ui.MyFragmentActivity;

public class AddQQTemplateActivity extends MyFragmentActivity {
    
    public static final String ARG_ITEM_TITLE = "item_title";
    public static final String ARG_ITEM_CONTENT = "item_content";
    public static final String ARG_ITEM_ID = "item_id";
    public static final String ARG_ITEM_JSON = "json";
    
    private String mItemTitle;
    private String mItemContent;
    private String mItemId;
    private String json = null;
    
    AddQQTemplateFragment addQQTemplateFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_qq_template);
        if (getIntent() != null) {
			mItemTitle = getIntent().getStringExtra(ARG_ITEM_TITLE);
			mItemContent = getIntent().getStringExtra(ARG_ITEM_CONTENT);
			mItemId = getIntent().getStringExtra(
					ARG_ITEM_ID);
			
			json = getIntent().getStringExtra(
					ARG_ITEM_JSON);
		}
       
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Any non-null json extra selects edit mode, even an empty one. The fragment itself treats
        // an empty string as if no JSON were given.
        if(json == null){
        	addQQTemplateFragment = AddQQTemplateFragment.newInstance(mItemTitle, mItemContent, mItemId);
        }else{
        	addQQTemplateFragment = AddQQTemplateFragment.newInstance(json);
        }
        
        // replace is used with a fresh fragment on every onCreate.
        ft.replace(R.id.content_frame, addQQTemplateFragment);
        ft.commit();
    }
    
    /**
     * This launcher never sets the json extra, so activities it starts always take the three-field
     * path.
     */
    public static void startAddQQTemplateActivity(Context context,
			String itemTitle, String itemContent, String itemId) {
    	Intent intent = new Intent(context,
    			AddQQTemplateActivity.class);
    	intent.putExtra(ARG_ITEM_TITLE, itemTitle);
    	intent.putExtra(ARG_ITEM_CONTENT, itemContent);
    	intent.putExtra(ARG_ITEM_ID, itemId);
		context.startActivity(intent);
    }
}
