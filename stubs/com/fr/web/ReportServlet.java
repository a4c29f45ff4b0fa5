// Stand-in for the commercial report engine's servlet, which no registry serves: it only
// answers GET with the template that the reportlet parameter names, from
// /WEB-INF/reportlets/ under the document root, or 404.
package com.fr.web;

import java.io.IOException;
import java.io.InputStream;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ReportServlet extends HttpServlet {

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
		String name = req.getParameter("reportlet");
		InputStream in = name == null ? null
				: getServletContext().getResourceAsStream("/WEB-INF/reportlets/" + name);
		if (in == null) {
			resp.sendError(HttpServletResponse.SC_NOT_FOUND);
			return;
		}
		try (in) {
			in.transferTo(resp.getOutputStream());
		}
	}
}
