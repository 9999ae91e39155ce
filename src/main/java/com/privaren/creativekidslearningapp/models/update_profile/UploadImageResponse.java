/*
 * An empty class with no fields or methods; an instance carries no data.
 */
package com.privaren.creativekidslearningapp.models.update_profile;

public class UploadImageResponse {
}
