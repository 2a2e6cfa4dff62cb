/*
 * ListActivity subclass that gives its subclasses a protected sort string, initially "DESC".
 */
package com.eltara.courier.widget.contact.contact.base;

import android.app.ListActivity;

public class BaseContactList extends ListActivity{

    protected String sort = "DESC";
	
}
