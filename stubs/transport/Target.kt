// Stand-in: the renamed transport-runtime TransportContext (the backend and priority an event goes to).
package transport

typealias Target = com.google.android.datatransport.runtime.TransportContext
