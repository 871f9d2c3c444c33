package com.melvilia.kangarooplanet.data.bean;

import java.util.Date;

/**
 * Holds the URL of an HTML agreement page, with its title and date.
 */
public class Protocol {

    private String protocolHtmlTextUrl;
    private String protocolTitle;
    private Date createTime;

    public String getProtocolHtmlTextUrl() {
        return protocolHtmlTextUrl;
    }
}
