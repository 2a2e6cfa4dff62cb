package com.eltara.courier.mine.view.price;

import java.util.Observable;

/**
 * The price-setting state that SetAreaPricePage observes: pages register with addObserver and
 * deleteObserver and are told of changes through update.
 */
public class PriceSetHelperImpl extends Observable {
}
