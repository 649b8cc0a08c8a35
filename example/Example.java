import com.sx.service.HttpInterfaceService;

// Calls the three services and prints each answer; arguments as in the README.
public class Example {
	public static void main(String[] args) throws Exception {
		System.out.println(HttpInterfaceService.rsdaglService("rsdagl", "人事档案", args[0], args[1], args[2], "UTF-8"));
		System.out.println(HttpInterfaceService.similarIdNoService("similarIdNo", "近似身份证", args[3], args[4], args[5], "UTF-8"));
		System.out.println(HttpInterfaceService.gydagService("gydag", "干部档案", args[6], Integer.parseInt(args[7]), "UTF-8"));
	}
}
