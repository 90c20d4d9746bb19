package unnamed;

import net.obmelin.App;

/**
 * The servers that the app's services live on. Each one is reached through the base URL
 * (AppConfig.baseUrl) by path, with the same session and error handling as ApiService.
 */
public enum ServiceProvider {
    ACTIVITY_SERVER,
    BEHAVIORS_SERVER,
    CUSTOM_SERVER;

    public <T> T create(Class<T> service) {
        return App.instance.create(service);
    }
}
