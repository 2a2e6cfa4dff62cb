package com.eltara.ai.model

/**
 * 滚动到底部的时候，是否滚动的标记
 */
class ScrollBottom
