/*
 * Looks up how one of the app's own classes is declared in the manifest, through PackageManager.
 * getComponentInfo builds a ComponentName from the app's package and the class name, and picks a
 * lookup by the class's base type. It copies the returned ComponentInfo into a
 * ComponentInfoHolder, whose found flag answers isRegistered.
 */
package com.kd100.imlib.util;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;

/**
 * the helper class of Android manifest file read
 * 
 */
public class ManifestHelper {
	/**
	 * Holds the fields copied from one manifest entry. Only getComponentInfo can build it, because
	 * the constructor is private, and found stays false unless a lookup succeeds.
	 */
	public static class ComponentInfoHolder {
		private String processName;
		private String permission;
		private String authority;
		private boolean enabled;
		private boolean exported;
		public boolean found = false;

		private ComponentInfoHolder() {}

		/**
		 * A null info, which is what a class of no known component type produces, marks the holder
		 * as not found. A receiver lookup returns an ActivityInfo, so it takes the permission
		 * branch. Only a provider sets authority.
		 */
		public void applyInfo(ComponentInfo info) {
			if (info == null) {
				found = false;
				return;
			}
			
			found = true;
			enabled = info.enabled;
			exported = info.exported;
			processName = info.processName;
			if (info instanceof ServiceInfo) {
				permission = ((ServiceInfo)info).permission;
			} else if (info instanceof ActivityInfo) {
				permission = ((ActivityInfo)info).permission;
			} else if (info instanceof ProviderInfo) {
				authority = ((ProviderInfo)info).authority;
			}			
		}

		public String getProcessName() {
			return processName;
		}
		
		public String getAuthority() {
			return authority;
		}

		public boolean isFound() {
			return found;
		}
	}

	/**
	 * get the register state by class type
	 * 
	 * @param context context
	 * @param cls the registered class
	 * @return the register state
	 */
	public static boolean isRegistered(Context context, Class cls) {
		return getComponentInfo(context, cls).isFound();
	}

	public static ComponentInfoHolder getComponentInfo(Context context, Class cls) {
		ComponentInfoHolder result = new ComponentInfoHolder();
		if (cls != null) {
			PackageManager pm = context.getPackageManager();
	        ComponentName componentName = new ComponentName(context.getPackageName(), cls.getName());
	        try {
	        	ComponentInfo info = null;
				// The type tests run in the order Service, BroadcastReceiver, Activity,
				// ContentProvider, and the first base type the class extends selects the lookup.
				if (Service.class.isAssignableFrom(cls)) {
					info = pm.getServiceInfo(componentName, PackageManager.GET_META_DATA|PackageManager.GET_SHARED_LIBRARY_FILES);
				} else if (BroadcastReceiver.class.isAssignableFrom(cls)) {
					info = pm.getReceiverInfo(componentName, PackageManager.GET_META_DATA|PackageManager.GET_SHARED_LIBRARY_FILES);
				} else if (Activity.class.isAssignableFrom(cls)) {
					info = pm.getActivityInfo(componentName, PackageManager.GET_META_DATA|PackageManager.GET_SHARED_LIBRARY_FILES);
				} else if (ContentProvider.class.isAssignableFrom(cls)) {
					info = pm.getProviderInfo(componentName, PackageManager.GET_META_DATA|PackageManager.GET_SHARED_LIBRARY_FILES);
				}
				result.applyInfo(info);
			} catch (PackageManager.NameNotFoundException e) {
				result.found = false;
			}
		}
		return result;
	}
}
