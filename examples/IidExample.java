import com.selvora.flume.sink.util.ImvnoUtil;

// Prints each table name given on the command line with its id.
public class IidExample {
    public static void main(String[] args) {
        for (String tableName : args) {
            System.out.println(tableName + " " + ImvnoUtil.getIID(tableName));
        }
    }
}
