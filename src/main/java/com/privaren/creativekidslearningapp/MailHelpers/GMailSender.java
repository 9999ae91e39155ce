/*
 * Sends plain text mail over SMTP with one fixed account. The constructor builds the session
 * properties. It sets SSL on port 465 with authentication, then copies every "mail.*" system
 * property over them, and creates a Session that uses this object as its Authenticator. sendMail
 * builds a message from that shared session and hands it to Transport. The session then calls
 * getPasswordAuthentication for the stored user and password.
 */
package com.privaren.creativekidslearningapp.MailHelpers;

import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Sends a plain text mail through Gmail's SMTP server with the given account. Any "mail.*" system
 * property (for example mail.smtp.host and mail.smtp.port) overrides the server settings.
 */
public class GMailSender extends Authenticator {

    private final String user;
    private final String password;
    /**
     * Built once in the constructor, so a change to a "mail.*" system property after construction
     * does not reach this sender.
     */
    private final Session session;

    public GMailSender(String user, String password) {
        this.user = user;
        this.password = password;
        Properties props = new Properties();
        props.setProperty("mail.transport.protocol", "smtp");
        props.setProperty("mail.smtp.host", "smtp.gmail.com");
        props.setProperty("mail.smtp.port", "465");
        props.setProperty("mail.smtp.auth", "true");
        props.setProperty("mail.smtp.ssl.enable", "true");
        // The copy runs after the defaults are set, so a system property with the same key
        // replaces the default value.
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith("mail.")) {
                props.setProperty(name, System.getProperty(name));
            }
        }
        // Passing this registers getPasswordAuthentication as the source of credentials, which the
        // session asks for because mail.smtp.auth is "true".
        session = Session.getInstance(props, this);
    }

    @Override
    protected PasswordAuthentication getPasswordAuthentication() {
        return new PasswordAuthentication(user, password);
    }

    /**
     * Synchronized, so concurrent callers send one at a time. recipients may be a comma-separated
     * list. InternetAddress.parse splits it and throws on a malformed address. Every failure,
     * including a rejected login, reaches the caller as an exception.
     */
    public synchronized void sendMail(String subject, String body, String sender, String recipients) throws Exception {
        MimeMessage message = new MimeMessage(session);
        message.setFrom(new InternetAddress(sender));
        message.setSubject(subject);
        message.setText(body);
        message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(recipients));
        // Transport.send opens a connection, authenticates, delivers and closes, all within this
        // call.
        Transport.send(message);
    }
}
