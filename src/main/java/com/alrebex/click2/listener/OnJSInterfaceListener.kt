package com.alrebex.click2.listener

/** Handed through the click handlers for an end card's JavaScript bridge; no member is called. */
interface OnJSInterfaceListener
