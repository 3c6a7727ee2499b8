/*
 * Reads the "page" object of a server answer into a Page entity.
 */
package com.sylevex.me.service.rest.response;

import com.google.gson.annotations.SerializedName;
import com.sylevex.me.entity.Page;

public class PageWrapper {

    @SerializedName("page")
    private Page page;

    public Page getPage() {
        return page;
    }
}
