package com.eltara.courier.base.util

/** The transparent spacing decoration, under the name the courier screens import. */
typealias TransparentDividerDecoration = com.eltara.util.TransparentDividerDecoration
