/*
 * Serializable response type with no fields of its own.
 */
package com.weltario.cooler.net.resp;

import java.io.Serializable;

public class SportRedResp implements Serializable {
}
