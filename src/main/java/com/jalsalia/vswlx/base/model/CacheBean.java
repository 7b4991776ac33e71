package com.jalsalia.vswlx.base.model;

import java.io.Serializable;

/**
 * Data handed to a screen when it is opened through ActivityExchangeController.
 */
public class CacheBean implements Serializable {
}
