/*
 * Checks a reduced grammar for the LL(1) property and writes the transition functions of the
 * recognizer for it. Analyse takes the rules as Grammar stores them (element 0 the left side, then
 * the right side, "$" alone for the empty one), computes FIRST and FOLLOW and each rule's selection
 * set, and fills the four lists that Wasp.GenerateFunctions reads. A function is written as
 * Recognizer.GenerateAll reads it: "(S,x,X)=(S,list,$)", a leading * meaning no shift, the list
 * bottom first because the recognizer pushes it in order.
 */
package osa;

import java.util.ArrayList;

public class LL1analysis {

    Grammar LLGrammar;
    public ArrayList OptimizedFunctions = new ArrayList();      //Сдвиг, вытолкнуть, заменить: правая часть начинается с терминала
    public ArrayList GenericFunctions = new ArrayList();        //Нет сдвига, заменить: правая часть начинается с нетерминала
    public ArrayList PopStackFunctions = new ArrayList();       //Нет сдвига, вытолкнуть: аннулирующие правила
    public ArrayList PopTerminalFunctions = new ArrayList();    //Сдвиг, вытолкнуть: терминалы в магазине

    private ArrayList[] First;      //FIRST нетерминалов (по номеру в таблице нетерминалов)
    private ArrayList[] Follow;     //FOLLOW нетерминалов
    private boolean[] Empty;        //Аннулирующие нетерминалы

    public LL1analysis(Grammar g) {
        LLGrammar = g;
    }


    private int Index(Object s) {                //Номер нетерминала, -1 для терминала и $
        if (!s.toString().startsWith("<")) return -1;
        return LLGrammar.NT.m_Ntable.indexOf(s);
    }


    private boolean AddAll(ArrayList to, ArrayList from) {      //Объединение множеств
        boolean changed = false;
        for (int i = 0; i < from.size(); i++)
            if (!to.contains(from.get(i))) {
                to.add(from.get(i));
                changed = true;
            }
        return changed;
    }


    //Добавляет в set FIRST цепочки символов правила, начиная с позиции from;
    //возвращает true, если эта цепочка аннулирующая
    private boolean FirstOf(ArrayList rule, int from, ArrayList set) {
        for (int j = from; j < rule.size(); j++) {
            String s = rule.get(j).toString();
            if (s.compareTo("$") == 0) continue;
            int k = Index(s);
            if (k < 0) {
                if (!set.contains(s)) set.add(s);
                return false;
            }
            AddAll(set, First[k]);
            if (!Empty[k]) return false;
        }
        return true;
    }


    private String Reversed(ArrayList rule, int from) {         //Символы правила от конца к позиции from
        String out = "";
        for (int j = rule.size() - 1; j >= from; j--) out += rule.get(j).toString();
        if (out.length() == 0) return "$";
        return out;
    }


    public boolean Analyse(Grammar.RTable rt) {
        int i, j, k, n = LLGrammar.NT.m_Ntable.size();
        boolean changed, ll1 = true;
        ArrayList set;
        ArrayList[] Select = new ArrayList[rt.m_size];

        First = new ArrayList[n];
        Follow = new ArrayList[n];
        Empty = new boolean[n];
        for (i = 0; i < n; i++) {
            First[i] = new ArrayList();
            Follow[i] = new ArrayList();
        }

        //FIRST и аннулирующие нетерминалы
        do {
            changed = false;
            for (i = 0; i < rt.m_size; i++) {
                k = Index(rt.m_rules[i].get(0));
                set = new ArrayList();
                boolean empty = FirstOf(rt.m_rules[i], 1, set);
                if (AddAll(First[k], set)) changed = true;
                if (empty && !Empty[k]) {
                    Empty[k] = true;
                    changed = true;
                }
            }
        } while (changed);

        //FOLLOW: за начальным нетерминалом стоит конец цепочки
        Follow[Index(rt.m_rules[0].get(0))].add("\"-|\"");
        do {
            changed = false;
            for (i = 0; i < rt.m_size; i++)
                for (j = 1; j < rt.m_rules[i].size(); j++) {
                    k = Index(rt.m_rules[i].get(j));
                    if (k < 0) continue;
                    set = new ArrayList();
                    if (FirstOf(rt.m_rules[i], j + 1, set))
                        AddAll(set, Follow[Index(rt.m_rules[i].get(0))]);
                    if (AddAll(Follow[k], set)) changed = true;
                }
        } while (changed);

        //Множества выбора и функции перехода
        for (i = 0; i < rt.m_size; i++) {
            ArrayList rule = rt.m_rules[i];
            String X = rule.get(0).toString(), first = rule.get(1).toString();
            Select[i] = new ArrayList();
            if (FirstOf(rule, 1, Select[i])) AddAll(Select[i], Follow[Index(X)]);

            //Множества выбора правил одного нетерминала не должны пересекаться
            for (j = 0; j < i; j++)
                if (rt.m_rules[j].get(0).equals(X))
                    for (k = 0; k < Select[i].size(); k++)
                        if (Select[j].contains(Select[i].get(k))) ll1 = false;

            if (first.compareTo("$") == 0) {
                for (k = 0; k < Select[i].size(); k++)
                    PopStackFunctions.add(" *(S," + Select[i].get(k) + "," + X + ")=(S,$,$)");
            } else if (Index(first) < 0) {
                OptimizedFunctions.add(" (S," + first + "," + X + ")=(S," + Reversed(rule, 2) + ",$)");
            } else {
                for (k = 0; k < Select[i].size(); k++)
                    GenericFunctions.add(" *(S," + Select[i].get(k) + "," + X + ")=(S," + Reversed(rule, 1) + ",$)");
            }

            //Терминалы, которые попадают в магазин
            for (j = 2; j < rule.size(); j++) {
                String t = rule.get(j).toString();
                String f = " (S," + t + "," + t + ")=(S,$,$)";
                if (Index(t) < 0 && !PopTerminalFunctions.contains(f)) PopTerminalFunctions.add(f);
            }
        }
        return ll1;
    }
}
