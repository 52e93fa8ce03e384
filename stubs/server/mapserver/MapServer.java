// Stand-in for the map server: keeps the temporary layer sets posted to a map and deletes them by id; it draws no maps.
package mapserver;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class MapServer
{
	public static final Map<String, String> layerSets = new ConcurrentHashMap<String, String>();
	private static final AtomicInteger lastID = new AtomicInteger();

	public static void main(String[] args) throws IOException
	{
		start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
	}

	public static HttpServer start(int port) throws IOException
	{
		HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
		server.createContext("/", MapServer::handle);
		server.start();
		return server;
	}

	private static void handle(HttpExchange exchange) throws IOException
	{
		String path = exchange.getRequestURI().getPath(), method = exchange.getRequestMethod();
		String reply = "{\"succeed\":false}";
		int code = 404;
		if (method.equals("POST") && path.endsWith("/tempLayersSet.json"))
		{
			String id = "" + lastID.incrementAndGet();
			layerSets.put(path.replace(".json", "/" + id), new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
			reply = "{\"succeed\":true,\"newResourceID\":\"" + id + "\"}";
			code = 201;
		} else if (method.equals("DELETE") && layerSets.remove(path.replace(".json", "")) != null)
		{
			reply = "{\"succeed\":true}";
			code = 200;
		}
		byte[] body = reply.getBytes("UTF-8");
		exchange.sendResponseHeaders(code, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}
}
