/*
 * Checks the running application over HTTP with TestRestTemplate. One test starts a second
 * instance through main on a free port and expects the hello text. The other fetches a report
 * template by relative URL from the test's own server.
 */
package cn.ralmero.report;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.net.ServerSocket;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public class FineReportApplicationTest {

	@Autowired
	private TestRestTemplate rest;

	@Test
	public void mainListensOnCommandLinePortAndAnswersHello() throws IOException {
		int port;
		// Port 0 lets the system choose a free port, which is read and then released for main to
		// bind.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		FineReportApplication.main(new String[] {"--server.port=" + port});
		// An absolute URL is needed because relative URLs on rest resolve to the test context's
		// random port, not this instance.
		assertEquals("Hello World!", rest.getForObject("http://localhost:" + port + "/hello", String.class));
	}

	@Test
	public void reportServerServesTemplatesFromDocumentRoot() {
		// The trailing newline is expected because the servlet copies the template's bytes
		// unchanged.
		assertEquals("<report name=\"hello\">Hello report</report>\n",
				rest.getForObject("/ReportServer?reportlet=hello.cpt", String.class));
	}
}
