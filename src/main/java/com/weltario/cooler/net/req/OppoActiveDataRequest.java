/*
 * Request type with no fields, so Gson writes it as an empty JSON object.
 */
package com.weltario.cooler.net.req;

public class OppoActiveDataRequest {
}
