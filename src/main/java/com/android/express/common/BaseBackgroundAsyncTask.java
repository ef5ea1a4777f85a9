package com.android.express.common;

import android.os.AsyncTask;
import android.text.TextUtils;

/**
 * Tac vu chay background, goi
 *
 * @param <Params>="doInBackgroundOverride(????)" <br/>
 *                          khi goi generic cho doInBackground, params phai dang mang. VD:
 *                          executeTaskMultiMode("aaa", 1)
 * @param <progress>       % currently complete
 * @param <Result>         ket qua tra ve
 */
public abstract class BaseBackgroundAsyncTask<Params, progress, Result>
		extends AsyncTask<Params, progress, Result> {
	private final TimeLog timeLog;
	private boolean needDestroy;

	protected OnAsyncTaskCallBack<Result> onAsyncTaskCallBack;

	public BaseBackgroundAsyncTask(OnAsyncTaskCallBack<Result> asyncCallBack) {
		// Runs the no-argument constructor first so the timing log exists before the callback is
		// stored. A null callback is allowed and is simply skipped.
		this();
		onAsyncTaskCallBack = asyncCallBack;
	}

	public BaseBackgroundAsyncTask() {
		String className = getClass().getName();
		// Anonymous subclasses have an empty simple name, so those keep the full class name in the
		// log.
		if (!TextUtils.isEmpty(getClass().getSimpleName())) {
			className = getClass().getSimpleName();
		}
		timeLog = new TimeLog(className);
		needDestroy = false;
	}

	/**
	 * Thuc thi tren THREAD_POOL_EXECUTOR
	 *
	 * @param params khi goi <b>execute("aaa", 1)</b> thi phai dang mang
	 * @return this
	 */
	@SuppressWarnings("unchecked")
	public final BaseBackgroundAsyncTask<Params, progress, Result> executeTaskMultiMode(
			Params... params) {
		// The timer starts before the task is queued, so the first part includes the time spent
		// waiting for a pool thread.
		timeLog.start();
		// Runs tasks in parallel on the shared pool rather than one at a time. As with any
		// AsyncTask, a second execute on the same instance throws.
		executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
		return this;
	}

	@Override
	protected final void onPreExecute() {
		timeLog.endPart("begin onPreExecute");
		super.onPreExecute();
		// isValidTask is checked again in every phase. When it is false, doInBackground returns
		// null and the post-execute hook and callback are skipped.
		if (isValidTask()) {
			onPreExecuteOverride();
			if (onAsyncTaskCallBack != null)
				onAsyncTaskCallBack.onPreExecute();
		}
		timeLog.endPart("end onPreExecute");
	}

	@Override
	final protected Result doInBackground(Params... p) {
		timeLog.endPart("begin doInBackground");
		Result result = null;
		if (isValidTask()) {
			result = doInBackgroundOverride(p);
		}
		timeLog.endPart("end doInBackground");
		return result;
	}

	@Override
	public final void onPostExecute(Result result) {
		timeLog.endPart("begin onPostExecute");
		super.onPostExecute(result);
		if (isValidTask()) {
			onPostExecuteOverride(result);
			if (onAsyncTaskCallBack != null)
				onAsyncTaskCallBack.onPostExecute(result);
		}
		// Closes the timing log. If the task is cancelled, onPostExecute is not called and this
		// never runs.
		timeLog.end("end onPostExecute");
	}

	protected void onPreExecuteOverride() {
	}

	protected abstract Result doInBackgroundOverride(Params... p);

	protected void onPostExecuteOverride(Result result) {

	}

	/**
	 * Neu can them dieu kien de dang exec dang chay hay ko, can override
	 * phuong thuc cha de thuc hien
	 */
	protected boolean isValidTask() {
		return true;
	}

	public BaseBackgroundAsyncTask<Params, progress, Result> setCallBack(
			OnAsyncTaskCallBack<Result> callBack) {
		onAsyncTaskCallBack = callBack;
		return this;
	}

	public boolean isNeedDestroy() {
		return needDestroy;
	}

	public void setNeedDestroy(boolean needDestroy) {
		this.needDestroy = needDestroy;
	}
}
