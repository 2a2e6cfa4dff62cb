/*
 * Wraps AsyncTask so the task holds its target only weakly. Each stage hands the target to an
 * abstract hook, and a hook is skipped once the target has been garbage collected, so a finished
 * task never touches a target that no longer exists.
 */
package com.eltara.courier.mine.view.send_together.kd100;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;

public abstract class WeakAsyncTask<Params, Progress, Result, WeakTarget>
	extends AsyncTask<Params, Progress, Result>
{

	protected WeakReference<WeakTarget> mTarget;

	public WeakAsyncTask(WeakTarget target)
	{
		mTarget = new WeakReference<WeakTarget>(target);
	}

	@Override protected void onPreExecute()
	{
		WeakTarget target = mTarget.get();
		if (target != null) {
			onPreExecute(target);
		}
	}

	@Override protected Result doInBackground(Params... params)
	{
		// The target is re-read at every stage because it can be collected between stages.
		WeakTarget target = mTarget.get();
		Result result = null;
		// If the target is already gone, no work runs and the result stays null.
		if (target != null) {
			result = doInBackground(target, params);
		}
		return result;
	}

	@Override protected void onPostExecute(Result result)
	{
		WeakTarget target = mTarget.get();
		if (target != null) {
			onPostExecute(target,result);
		}
	}

	protected abstract void onPreExecute(WeakTarget target);
	protected abstract Result doInBackground(WeakTarget target, Params... params);
	protected abstract void onPostExecute(WeakTarget target,Result result);
}
