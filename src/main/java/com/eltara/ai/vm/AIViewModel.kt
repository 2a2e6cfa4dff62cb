package com.eltara.ai.vm

/**
 * Shown when the user sends before the current reply finishes.
 */
private const val SENDING_TEXT = "正在回答中…请等回复后再发送哦"

private const val TAG = "AIViewModel"
