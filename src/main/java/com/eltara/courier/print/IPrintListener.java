/*
 * Callbacks for a print run: start, per-task progress with its TaskIndex and success flag, the
 * express number once obtained, stop, failure, completion, per-task success with a percent, and
 * tip text.
 */
package com.eltara.courier.print;

import com.eltara.courier.print.task.PrintTask;
import com.eltara.courier.print.task.TaskIndex;

public interface IPrintListener {

  void onStart();  //开始打印时

  void onProgress(TaskIndex taskIndex,boolean isSuccess); //打印中实时监听
  void onExpressNumGotProgress(String expressNum); //获取单号后的回调

  void onStop();//停止打印时

  void onFail(Throwable t);//打印出错时

  void onComplete();//所有任务执行完成时

  void onPrintTaskSuccess(PrintTask task,int percent);

  void onTip(String tip);
}
