/*
 * Builds a map from message-type codes to classes and registers each class's simple name in a
 * MessageRegistry under the code from its MessageType annotation. With a ClientConfig, the
 * config's own map is returned and only registered; without one, the classpath is scanned and the
 * map is built here. Per-class errors are caught and passed to logError, so one bad class does not
 * stop the rest. The log methods share the static listener and enabled flag: a set listener gets
 * every message, otherwise output goes to standard output only while enabled is true.
 */
package app.service2;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.network.ClientException;
import app.annotation.MessageType;
import app.message.base.Message;
import app.transport.MessageRegistry;
import app.service.ClientConfig;
import org.reflections.Reflections;
import org.reflections.util.ClasspathHelper;

public class ServiceLoader {

    private static final String tag = ServiceLoader.class.getSimpleName().toString();
    public static boolean enabled = true;
    public static LogSink listener = null;

    private static SecureRandom random = new SecureRandom();


    /**
     * Returns null when a config is given but its getMessageTypes yields null.
     */
    public static Map<Integer, Class> loadServices(MessageRegistry messageRegistry, ClientConfig config) {
        Map<Integer, Class> services = null;
        if (config != null) {
            services = config.getMessageTypes();

            if (services != null) {
                for (Class clss : services.values()) {
                    try {
                        MessageType p = (MessageType) clss.getAnnotation(MessageType.class);
                        if (p != null) {
                            // A code already in the registry throws, is caught below and logged,
                            // and the loop goes on; the class stays in the returned map because
                            // that map belongs to the config.
                            if (messageRegistry.getTypeName(p.value()) != null) {
                                throw new ClientException("Service \u00c4\u2018\u00c3\u00a3 t\u00e1\u00bb\u201cn t\u00e1\u00ba\u00a1i: " + p.value() + ", clss=" + clss.getSimpleName() + "," + messageRegistry.getTypeName(p.value()));
                            } else {
                                messageRegistry.addMapping(clss.getSimpleName().toString(), p.value());
                            }
                        }
                    } catch (Exception e) {
                        logError(tag,e);
                    }
                }
            }
        } else {
            // No config given: scan the classpath for classes annotated with MessageType
            services = new HashMap<>();
            Reflections reflections = new Reflections(ClasspathHelper.forClassLoader());
            Set<Class<?>> clsses = reflections.getTypesAnnotatedWith(MessageType.class);
            for (Class clss : clsses) {
                try {
                    // Each annotated class is instantiated and cast to Message, so one without a
                    // usable no-argument constructor, or not a Message, is logged and left out of
                    // the map.
                    MessageType p = ((Message) clss.newInstance()).getClass().getAnnotation(MessageType.class);
                    if (p != null) {
                        // Two classes with the same code: whichever the set yields first is kept,
                        // the other is logged and skipped.
                        if (services.containsKey(p.value())) {
                            throw new ClientException("Duplicate Service: " + p.value() + ". Service existed!");
                        } else {
                            // A registry mapping that already exists is kept as is, yet the class
                            // still goes into the map.
                            if (messageRegistry.getTypeName(p.value()) == null) {
                                messageRegistry.addMapping(clss.getSimpleName().toString(), p.value());
                            }
                            services.put(p.value(), clss);
                        }
                    }
                } catch (Exception e) {
                    logError(tag,e);
                }
            }
        }
        return services;
    }
    public static void logError(String tag, Exception e) {
        // A set listener takes precedence, so enabled is ignored.
        if (listener != null) {
            listener.logError(tag, e);
        } else {
            if (enabled) {
                System.out.print("\n\n");
                e.printStackTrace();
                System.out.print("\n");
            }
        }
    }
    public static void logInfo(String tag, String message) {
        if (listener != null) {
            listener.logInfo(tag, message);
        } else {
            if (enabled) {
                // ESC followed by [30m is the ANSI escape for a black foreground.
                String color = (char) 27 + "[30m";
                System.out.print("\n\n" + color + tag + ": " + message + color + "\n");
            }
        }
    }
    public static void logDebug(String tag, String message) {
        if (listener != null) {
            listener.logDebug(tag, message);
        } else {
            if (enabled) {
                // ANSI [34m selects a blue foreground, setting debug lines apart from info lines.
                String color = (char) 27 + "[34m";
                System.out.print("\n\n" + color + tag + ": " + message + color + "\n");
            }
        }
    }
}
