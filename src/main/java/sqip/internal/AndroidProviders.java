/*
 * Supplies the Application and its Resources to the generated graphs. ApplicationMetroFactory
 * reads the context captured by ContextCaptureContentProvider and casts it to Application.
 * ResourcesMetroFactory takes an Application provider, and on each invoke it asks that provider
 * for the Application and returns its getResources result. Both graphs in this package feed these
 * factories into their HTTP and event providers.
 */
package sqip.internal;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import unnamed.DefaultConstructorMarker;
import unnamed.Factory;
import unnamed.Provider;

public final class AndroidProviders {
  public static final AndroidProviders INSTANCE = new AndroidProviders();
  
  private AndroidProviders() {}
  
  public final Application application() {
    Context providerContext = ContextCaptureContentProvider.Companion.getProviderContext();
    // getClass throws NullPointerException if no context was captured, and the cast then throws
    // ClassCastException if the captured context is not an Application.
    providerContext.getClass();
    return (Application) providerContext;
  }
  
  public final Resources resources(Application context) {
    context.getClass();
    Resources resources = context.getResources();
    resources.getClass();
    return resources;
  }
  
  public static final class ApplicationMetroFactory implements Factory {
    public static final ApplicationMetroFactory INSTANCE = new ApplicationMetroFactory();
    
    private ApplicationMetroFactory() {}
    
    public static final Application application() {
      return AndroidProviders.INSTANCE.application();
    }
    
    public static final Factory create() {
      return INSTANCE;
    }
    
    @Override
    public final Application invoke() {
      return application();
    }
    
    public final Application mirrorFunction() {
      throw new IllegalStateException("Never called");
    }
  }
  
  public static final class ResourcesMetroFactory implements Factory {
    public static final Companion Companion = new Companion(null);
    
    private final Provider application;
    
    private ResourcesMetroFactory(Provider application) {
      this.application = application;
    }
    
    public static final Factory create(Provider application) {
      return Companion.create(application);
    }
    
    public static final Resources resources(Application paramApplication) {
      return Companion.resources(paramApplication);
    }
    
    @Override
    public final Resources invoke() {
      // Nothing is cached here: each invoke calls the application provider again and re-reads
      // getResources.
      return Companion.resources((Application) application.invoke());
    }
    
    public final Resources mirrorFunction(Application paramApplication) {
      paramApplication.getClass();
      throw new IllegalStateException("Never called");
    }
    
    /**
     * The marker argument is ignored; this public constructor only lets Companion.create reach the
     * private one.
     */
    public ResourcesMetroFactory(Provider application, DefaultConstructorMarker marker) {
      this(application);
    }
    
    public static final class Companion {
      private Companion() {}
      
      public final Factory create(Provider application) {
        // A null provider is rejected here, at creation, instead of on the first invoke.
        application.getClass();
        return new ResourcesMetroFactory(application, null);
      }
      
      public final Resources resources(Application application) {
        application.getClass();
        return AndroidProviders.INSTANCE.resources(application);
      }
      
      public Companion(DefaultConstructorMarker marker) {
        this();
      }
    }
  }
}
