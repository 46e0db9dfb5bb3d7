package lasm;

public class AsmHelperB {
}
