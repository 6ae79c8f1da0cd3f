package com.talnotec.upworker

import org.apache.catalina.authenticator.BasicAuthenticator
import org.apache.catalina.servlets.WebdavServlet
import org.apache.catalina.startup.Tomcat
import org.apache.tomcat.util.descriptor.web.LoginConfig
import org.apache.tomcat.util.descriptor.web.SecurityCollection
import org.apache.tomcat.util.descriptor.web.SecurityConstraint
import java.io.File
import java.nio.file.Files
import java.util.logging.Level
import java.util.logging.Logger

/**
 * The WebDAV server of the backup tests: Tomcat's own WebdavServlet (writable), embedded and
 * started on 127.0.0.1 at a free port, serving a temporary folder ([root]) under /dav behind Basic
 * auth for one user.
 */
class WebDavServer(val user: String = "backup", val password: String = "secret") : AutoCloseable {
    private val base = Files.createTempDirectory("webdav").toFile()
    val root = File(base, "files").apply { mkdirs() }
    private val tomcat = Tomcat().apply {
        // Reading the logger here keeps it referenced, with its level set, before start() logs.
        // java.util.logging holds loggers only weakly.
        tomcatLog
        setBaseDir(base.path)
        // Port 0 lets the system pick a free port, and the real one is read from the connector
        // after start().
        setPort(0)
        // The server binds to loopback only.
        connector.setProperty("address", "127.0.0.1")
        addUser(user, password)
        addRole(user, ROLE)
        val context = addContext("/dav", root.path)
        context.loginConfig = LoginConfig("BASIC", "webdav", null, null)
        context.pipeline.addValve(BasicAuthenticator())
        context.addSecurityRole(ROLE)
        // Every path under /dav needs the role, so each request must carry the user's Basic
        // credentials.
        context.addConstraint(SecurityConstraint().apply {
            addAuthRole(ROLE)
            addCollection(SecurityCollection().apply { addPattern("/*") })
        })
        Tomcat.addServlet(context, "webdav", WebdavServlet()).apply {
            addInitParameter("readonly", "false")
            addInitParameter("listings", "true") // PROPFIND answers only with listings on
            loadOnStartup = 1
            addMapping("/*")
        }
        start()
    }

    /** The address of the served folder. */
    val url = "http://127.0.0.1:${tomcat.connector.localPort}/dav"

    /**
     * The server stops before the folder it serves from is deleted.
     */
    override fun close() {
        tomcat.stop()
        tomcat.destroy()
        base.deleteRecursively()
    }

    private companion object {
        const val ROLE = "webdav"

        /** Tomcat's start and stop notes stay out of the test output. */
        val tomcatLog: Logger = Logger.getLogger("org.apache").apply { level = Level.SEVERE }
    }
}
