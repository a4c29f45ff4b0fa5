/*
 * Starts a Spring Boot web app that returns a plain-text greeting, mounts the reporting servlet at
 * /ReportServer, and points the embedded Tomcat's document root at the report folder under the
 * working directory.
 */
package cn.ralmero.report;

import com.fr.web.ReportServlet;

import java.io.File;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.web.embedded.tomcat.TomcatServletWebServerFactory;
import org.springframework.boot.web.server.ConfigurableWebServerFactory;
import org.springframework.boot.web.server.WebServerFactoryCustomizer;
import org.springframework.boot.web.servlet.ServletRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

@SpringBootApplication
@RestController
public class FineReportApplication {

	public static void main(String[] args) {
		SpringApplication.run(FineReportApplication.class, args);
	}

	@GetMapping("/hello")
	public String hello(){
		return "Hello World!";
	}

	@Bean
	public ServletRegistrationBean servletRegistrationBean(){
		// An exact path mapping, so only /ReportServer itself reaches this servlet, not paths
		// below it.
		ServletRegistrationBean servletRegistrationBean = new ServletRegistrationBean(new ReportServlet(),"/ReportServer");
		return servletRegistrationBean;
	}

	@Bean
	public WebServerFactoryCustomizer<ConfigurableWebServerFactory> webServerFactoryCustomizer() {
		// user.dir is the JVM's launch directory, so starting from /opt/app serves files from
		// /opt/app/report.
		String root = System.getProperty("user.dir");
		String docRoot = "/report";
		String documentRoot = root + docRoot;
		return new WebServerFactoryCustomizer<ConfigurableWebServerFactory>() {
			@Override
			public void customize(ConfigurableWebServerFactory factory) {
				// Only the Tomcat factory gets a document root here; other server factories pass
				// through unchanged.
				if (factory instanceof TomcatServletWebServerFactory) {
					TomcatServletWebServerFactory tomcat = (TomcatServletWebServerFactory) factory;
					if (!StringUtils.isEmpty(documentRoot)) {
						tomcat.setDocumentRoot(new File(documentRoot));
					}
				}
			}
		};
	}
}
