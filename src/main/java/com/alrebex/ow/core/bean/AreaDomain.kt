package com.alrebex.ow.core.bean

import android.net.Uri

/** The regional API domain the server gave, kept until updateTime. */
class AreaDomain {
    var id: String = ""
    var domain: String = ""
    var updateTime: Long = 0L

    /**
     * The url on this domain: a domain with a scheme ("http://host:port") replaces the url's
     * scheme and authority, a bare host replaces the url's host.
     */
    fun fixDomain(url: String): String {
        if (domain.isEmpty()) return url
        val uri = Uri.parse(url)
        val base = Uri.parse(if (domain.contains("://")) domain else "${uri.scheme}://$domain")
        return uri.buildUpon().scheme(base.scheme).encodedAuthority(base.encodedAuthority).build().toString()
    }
}
